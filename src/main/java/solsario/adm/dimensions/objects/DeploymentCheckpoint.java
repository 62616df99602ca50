package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A deployment checkpoint (the ADM object; the API type of the same name wraps it).
 */
public class DeploymentCheckpoint extends AdmUidObjectImpl
{
    public DeploymentCheckpoint(AdmBaseId baseId)
    {
        super(baseId);
    }
}
