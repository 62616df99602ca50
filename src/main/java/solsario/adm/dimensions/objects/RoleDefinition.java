package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A role.
 */
public class RoleDefinition extends AdmUidObjectImpl
{
    public RoleDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @param spec the specification (name) of the object
     */
    public RoleDefinition(String spec)
    {
        super(spec);
    }
}
