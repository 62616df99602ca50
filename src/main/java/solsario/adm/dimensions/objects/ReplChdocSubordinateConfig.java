package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A request replication configuration on a subordinate site.
 */
public class ReplChdocSubordinateConfig extends AdmUidObjectImpl
{
    public ReplChdocSubordinateConfig(AdmBaseId baseId)
    {
        super(baseId);
    }
}
