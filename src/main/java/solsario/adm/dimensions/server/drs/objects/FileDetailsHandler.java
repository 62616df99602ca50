package solsario.adm.dimensions.server.drs.objects;

public interface FileDetailsHandler {
    void handleFileDetails(solsario.adm.dimensions.server.drs.objects.FileDetails p0);
}
