package solsario.adm.dimensions.server.drs.objects;

public interface TreeVersionHandler {
    void handleTreeVersion(solsario.adm.dimensions.server.drs.objects.TreeVersion p0);
}
