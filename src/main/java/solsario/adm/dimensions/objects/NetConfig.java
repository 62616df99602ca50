package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The network configuration of the base database.
 */
public class NetConfig extends AdmObjectImpl
{
    public NetConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
