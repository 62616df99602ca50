package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The security zone of the session.
 */
public class SecurityZone extends AdmUidObjectImpl
{
    public SecurityZone(AdmBaseId baseId)
    {
        super(baseId);
    }
}
