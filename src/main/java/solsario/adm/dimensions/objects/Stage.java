/*
 * Wraps an AdmBaseId; TypeUtils.getClassName returns "Stage" for it, since it has no qualifier.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A build (deployment) stage.
 */
public class Stage extends AdmUidObjectImpl
{
    public Stage(AdmBaseId baseId)
    {
        super(baseId);
    }
}
