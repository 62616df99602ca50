/*
 * Not among the TypeUtils numbered classes; it only forwards its AdmBaseId to the superclass.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An upload project.
 */
public class UploadProject extends AdmUidObjectImpl
{
    public UploadProject(AdmBaseId baseId)
    {
        super(baseId);
    }
}
