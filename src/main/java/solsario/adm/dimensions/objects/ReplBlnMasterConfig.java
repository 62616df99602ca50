package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A baseline replication configuration on the master site.
 */
public class ReplBlnMasterConfig extends AdmUidObjectImpl
{
    public ReplBlnMasterConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
