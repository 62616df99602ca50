package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The pending list of a user.
 */
public class UserList extends AdmUidObjectImpl
{
    public UserList(AdmBaseId baseId)
    {
        super(baseId);
    }
}
