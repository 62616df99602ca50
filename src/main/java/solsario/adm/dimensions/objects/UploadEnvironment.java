/*
 * Identified by the AdmBaseId given to its single constructor, and has no other members.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An upload environment.
 */
public class UploadEnvironment extends AdmUidObjectImpl
{
    public UploadEnvironment(AdmBaseId baseId)
    {
        super(baseId);
    }
}
