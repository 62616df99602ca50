package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A transition between two lifecycle states.
 */
public class LifeCycleStateTransition extends AdmUidObjectImpl
{
    public LifeCycleStateTransition(AdmBaseId baseId)
    {
        super(baseId);
    }
}
