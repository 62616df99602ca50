package solsario.adm.dimensions.cmds.helper;

public class RepositoryVersionFileHelper {
    public RepositoryVersionFileHelper() {
    }
    public static void getChildren(long p0, solsario.adm.dimensions.server.drs.objects.FileVersion p1, solsario.adm.dimensions.server.drs.objects.FileVersionHandler p2, boolean p3, int p4) throws solsario.adm.exception.AdmException {
    }
    public static void getFiles(long p0, int p1, long p2, String p3, java.util.List<String> p4, solsario.adm.dimensions.objects.core.AdmBaseId p5, solsario.adm.dimensions.server.drs.objects.FileVersionHandler p6) throws solsario.adm.exception.AdmException {
    }
    public static solsario.adm.dimensions.server.drs.objects.FileVersion getParent(solsario.adm.dimensions.server.drs.objects.FileVersion p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static com.fenmemex.dmfile.dto.Pair<String, String> getPathByForestVersion(solsario.adm.dimensions.server.drs.objects.FileVersion p0, long p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId createScopeObject(int p0, String p1, long p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.server.drs.objects.FileVersion getRootDirectory(long p0, int p1, long p2, String p3, solsario.adm.dimensions.objects.core.AdmBaseId p4) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void getChildren(solsario.adm.dimensions.server.drs.objects.FileVersion p0, long p1, long p2, solsario.adm.dimensions.server.drs.objects.FileVersionHandler p3, solsario.adm.dimensions.server.drs.objects.FileVersionHandler p4, int p5) throws solsario.adm.exception.AdmException {
    }
    public static com.fenmemex.dmfile.dto.Pair<String, String> getPathByForestVersion(long p0, long p1, long p2, long p3, boolean p4) throws solsario.adm.exception.AdmException {
        return null;
    }
}
