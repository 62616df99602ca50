/*
 * Gets no command qualifier from TypeUtils, so messages name it "SecChangeDocument".
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A secondary request.
 */
public class SecChangeDocument extends AdmUidObjectImpl
{
    public SecChangeDocument(AdmBaseId baseId)
    {
        super(baseId);
    }
}
