package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An image revision of a lifecycle.
 */
public class LifeCycleImage extends AdmUidObjectImpl
{
    public LifeCycleImage(AdmBaseId baseId)
    {
        super(baseId);
    }
}
