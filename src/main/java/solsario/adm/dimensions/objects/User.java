/*
 * TypeUtils.getClassName gives "User", since this class has no command qualifier.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A user.
 */
public class User extends AdmUidObjectImpl
{
    public User(AdmBaseId baseId)
    {
        super(baseId);
    }
}
