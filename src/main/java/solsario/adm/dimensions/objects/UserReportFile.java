package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A file of a user report.
 */
public class UserReportFile extends AdmUidObjectImpl
{
    public UserReportFile(AdmBaseId baseId)
    {
        super(baseId);
    }
}
