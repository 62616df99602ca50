package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A run of a scheduled job.
 */
public class ScheduledJobHistory extends AdmUidObjectImpl
{
    public ScheduledJobHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
