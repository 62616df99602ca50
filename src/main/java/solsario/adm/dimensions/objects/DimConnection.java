package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The connection of the session; holds the login credentials and host.
 */
public class DimConnection extends AdmObjectImpl
{
    public DimConnection(AdmBaseId baseId)
    {
        super(baseId);
    }
}
