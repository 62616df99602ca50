package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An operation of a user interface profile.
 */
public class ProfileOperation extends AdmUidObjectImpl
{
    public ProfileOperation(AdmBaseId baseId)
    {
        super(baseId);
    }
}
