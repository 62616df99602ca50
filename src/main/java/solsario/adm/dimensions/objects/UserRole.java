package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A role held by a user.
 */
public class UserRole extends AdmUidObjectImpl
{
    public UserRole(AdmBaseId baseId)
    {
        super(baseId);
    }
}
