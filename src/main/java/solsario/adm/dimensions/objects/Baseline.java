package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A baseline (the ADM object; the API type of the same name wraps it).
 */
public class Baseline extends AdmUidObjectImpl
{
    public Baseline(AdmBaseId baseId)
    {
        super(baseId);
    }
}
