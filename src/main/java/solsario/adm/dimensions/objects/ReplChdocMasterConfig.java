package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A request replication configuration on the master site.
 */
public class ReplChdocMasterConfig extends AdmUidObjectImpl
{
    public ReplChdocMasterConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
