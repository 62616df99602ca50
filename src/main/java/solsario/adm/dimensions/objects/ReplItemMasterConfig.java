package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item replication configuration on the master site.
 */
public class ReplItemMasterConfig extends AdmUidObjectImpl
{
    public ReplItemMasterConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
