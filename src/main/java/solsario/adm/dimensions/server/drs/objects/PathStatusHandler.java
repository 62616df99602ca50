package solsario.adm.dimensions.server.drs.objects;

public interface PathStatusHandler {
    void handlePathStatus(solsario.adm.dimensions.server.drs.objects.PathStatus p0);
}
