/*
 * Built from an AdmBaseId only, and listed in TypeUtils as a server-numbered class.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A scheduled job.
 */
public class ScheduledJob extends AdmUidObjectImpl
{
    public ScheduledJob(AdmBaseId baseId)
    {
        super(baseId);
    }
}
