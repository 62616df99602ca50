package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A history record of a request.
 */
public class ChangeDocumentHistory extends AdmObjectImpl
{
    public ChangeDocumentHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
