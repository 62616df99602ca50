package solsario.adm.dimensions.cmds.helper;

public class ChildStructureHelper {
    public ChildStructureHelper() {
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.FolderInfo> queryBaselineChildFoldersInfo(Long p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.FolderInfo> queryWorksetVersionChildFoldersInfo(Long p0, Long p1) throws solsario.adm.exception.AdmException {
        return null;
    }
}
