/*
 * Constructed from an AdmBaseId alone, which goes straight to AdmUidObjectImpl; declares no
 * methods.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An upload inclusion rule.
 */
public class UploadInclusion extends AdmUidObjectImpl
{
    public UploadInclusion(AdmBaseId baseId)
    {
        super(baseId);
    }
}
