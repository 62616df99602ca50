/*
 * Built from an AdmBaseId only; TypeUtils.getClassFromInt can map a server number to this class.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A preservation policy.
 */
public class PreservationPolicy extends AdmUidObjectImpl
{
    public PreservationPolicy(AdmBaseId baseId)
    {
        super(baseId);
    }
}
