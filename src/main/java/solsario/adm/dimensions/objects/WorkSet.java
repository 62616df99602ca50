package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A project (work set) or stream.
 */
public class WorkSet extends AdmUidObjectImpl
{
    public WorkSet(AdmBaseId baseId)
    {
        super(baseId);
    }
}
