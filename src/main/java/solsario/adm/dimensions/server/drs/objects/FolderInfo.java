package solsario.adm.dimensions.server.drs.objects;

public interface FolderInfo {
    String getFullPath();
}
