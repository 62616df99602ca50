package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The mechanism through which a baseline is created.
 */
public class BaselineCreationMechanism extends AdmUidObjectImpl
{
    public BaselineCreationMechanism(AdmBaseId baseId)
    {
        super(baseId);
    }
}
