package solsario.adm.dimensions.server.drs.objects;

public interface FileVersionHandler {
    void handleFileVersion(solsario.adm.dimensions.server.drs.objects.FileVersion p0);
}
