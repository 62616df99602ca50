package solsario.adm.dimensions.server.drs.objects;

public interface VersionPropertyHandler {
    void handlePropertyVersion(solsario.adm.dimensions.server.drs.objects.VersionProperty p0);
}
