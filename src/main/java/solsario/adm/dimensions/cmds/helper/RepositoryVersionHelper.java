package solsario.adm.dimensions.cmds.helper;

public class RepositoryVersionHelper {
    public RepositoryVersionHelper() {
    }
    public static solsario.adm.dimensions.server.drs.objects.TreeVersion getRepositoryVersion(java.util.Date p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void findLatestTreeVersions(long p0, long p1, Long[] p2, solsario.adm.dimensions.server.drs.objects.TreeVersionHandler p3, int p4) throws solsario.adm.exception.AdmException {
    }
    public static void findChangeSets(long p0, long p1, Long[] p2, solsario.adm.dimensions.server.drs.objects.ChangeSetHandler p3, int p4, int p5) throws solsario.adm.exception.AdmException {
    }
    public static void findChangeSetsByPath(long p0, long p1, String p2, boolean p3, boolean p4, int p5, boolean p6, boolean p7, solsario.adm.dimensions.server.drs.objects.ChangeSetHandler p8) throws solsario.adm.exception.AdmException {
    }
    public static void findBranchLinks(long p0, long p1, Long[] p2, solsario.adm.dimensions.server.drs.objects.TreeBranchLinkHandler p3, int p4, int p5) throws solsario.adm.exception.AdmException {
    }
    public static void findTreeVersions(Long[] p0, solsario.adm.dimensions.server.drs.objects.TreeVersionHandler p1) throws solsario.adm.exception.AdmException {
    }
    public static void findChangeSets(Long[] p0, Long[] p1, solsario.adm.dimensions.server.drs.objects.ChangeSetHandler p2) throws solsario.adm.exception.AdmException {
    }
    public static solsario.adm.dimensions.server.drs.objects.TreeVersion getRepositoryVersion(long p0, long p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void findTreeVersions(long p0, solsario.adm.dimensions.server.drs.objects.TreeVersionHandler p1) throws solsario.adm.exception.AdmException {
    }
}
