package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A file attached to a request.
 */
public class Attachment extends AdmUidObjectImpl
{
    public Attachment(AdmBaseId baseId)
    {
        super(baseId);
    }
}
