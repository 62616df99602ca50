package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item replication configuration on a subordinate site.
 */
public class ReplItemSubordinateConfig extends AdmUidObjectImpl
{
    public ReplItemSubordinateConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
