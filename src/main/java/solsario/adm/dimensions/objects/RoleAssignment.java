package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The assignment of a role to a user.
 */
public class RoleAssignment extends AdmUidObjectImpl
{
    public RoleAssignment(AdmBaseId baseId)
    {
        super(baseId);
    }
}
