package solsario.adm.dimensions.objects;

public class LifeCycleState {
    public LifeCycleState() {
    }
    public LifeCycleState(String p0, solsario.adm.dimensions.objects.core.AdmBaseId p1) {
    }
}
