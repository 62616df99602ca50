package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A request held by an external request provider.
 */
public class ExternalRequest extends AdmUidObjectImpl
{
    public ExternalRequest(AdmBaseId baseId)
    {
        super(baseId);
    }
}
