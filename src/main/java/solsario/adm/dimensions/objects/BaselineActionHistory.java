package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An action history record of a baseline.
 */
public class BaselineActionHistory extends AdmObjectImpl
{
    public BaselineActionHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
