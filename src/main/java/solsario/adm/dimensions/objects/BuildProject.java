/*
 * Build project object; getUid may query the server when the id is not a UID.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A build project.
 */
public class BuildProject extends AdmUidObjectImpl
{
    public BuildProject(AdmBaseId baseId)
    {
        super(baseId);
    }
}
