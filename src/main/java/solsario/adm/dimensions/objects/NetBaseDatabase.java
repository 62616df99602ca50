package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A base database of the network (a replication site).
 */
public class NetBaseDatabase extends AdmUidObjectImpl
{
    public NetBaseDatabase(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @param spec the specification (name) of the object
     */
    public NetBaseDatabase(String spec)
    {
        super(spec);
    }
}
