package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The log of a remote job.
 */
public class RemoteJobLog extends AdmUidObjectImpl
{
    public RemoteJobLog(AdmBaseId baseId)
    {
        super(baseId);
    }
}
