package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A command of a scheduled job.
 */
public class ScheduledJobCommand extends AdmUidObjectImpl
{
    public ScheduledJobCommand(AdmBaseId baseId)
    {
        super(baseId);
    }
}
