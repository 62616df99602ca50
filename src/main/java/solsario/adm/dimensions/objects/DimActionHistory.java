package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An action history record of an item.
 */
public class DimActionHistory extends AdmObjectImpl
{
    public DimActionHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
