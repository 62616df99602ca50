package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An action history record of a project.
 */
public class WorksetActionHistory extends AdmObjectImpl
{
    public WorksetActionHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
