package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmSpec;

/**
 * A state of a lifecycle.
 */
public class LifeCycleState extends AdmUidObjectImpl
{
    public LifeCycleState(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @param state     the name of the state
     * @param lifecycle the id of the lifecycle the state belongs to (the scope of the state)
     */
    public LifeCycleState(String state, AdmBaseId lifecycle)
    {
        super(new AdmSpec(state, LifeCycleState.class, lifecycle));
    }
}
