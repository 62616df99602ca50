package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A working list of requests.
 */
public class WorkingCMList extends AdmUidObjectImpl
{
    public WorkingCMList(AdmBaseId baseId)
    {
        super(baseId);
    }
}
