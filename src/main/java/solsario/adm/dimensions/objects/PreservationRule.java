package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A rule of a preservation policy.
 */
public class PreservationRule extends AdmUidObjectImpl
{
    public PreservationRule(AdmBaseId baseId)
    {
        super(baseId);
    }
}
