/*
 * Takes only an AdmBaseId, passed to AdmUidObjectImpl; TypeUtils can resolve its server class
 * number to it.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An external request provider.
 */
public class RequestProvider extends AdmUidObjectImpl
{
    public RequestProvider(AdmBaseId baseId)
    {
        super(baseId);
    }
}
