package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A baseline replication configuration on a subordinate site.
 */
public class ReplBlnSubordinateConfig extends AdmUidObjectImpl
{
    public ReplBlnSubordinateConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
