package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A working list of external requests.
 */
public class WorkingIDMList extends AdmUidObjectImpl
{
    public WorkingIDMList(AdmBaseId baseId)
    {
        super(baseId);
    }
}
