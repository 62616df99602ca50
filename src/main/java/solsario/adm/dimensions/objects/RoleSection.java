package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A role section of a lifecycle.
 */
public class RoleSection extends AdmUidObjectImpl
{
    public RoleSection(AdmBaseId baseId)
    {
        super(baseId);
    }
}
