/*
 * Adds nothing to AdmUidObjectImpl beyond a constructor that takes the object's AdmBaseId.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An upload exclusion rule.
 */
public class UploadExclusion extends AdmUidObjectImpl
{
    public UploadExclusion(AdmBaseId baseId)
    {
        super(baseId);
    }
}
