package solsario.adm.dimensions.cmds.helper;

public class ChangeSetsHelper {
    public ChangeSetsHelper() {
    }
    public static void queryChangeSetsDetails(java.util.List<solsario.adm.dimensions.server.drs.objects.ChangeSet> p0) throws solsario.adm.exception.AdmException {
    }
    public static void queryChangesetsStatuses(java.util.List<solsario.adm.dimensions.server.drs.objects.ChangeSet> p0) throws solsario.adm.exception.AdmException {
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.ChangeSet> queryChangeSets(long p0, String p1, solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder p2, boolean p3, int p4) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.ChangeStep> queryChangeSteps(solsario.adm.dimensions.server.drs.objects.ChangeSet p0, solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder p1, boolean p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static String getScmUri() throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void queryUsersWithRole(long p0, Long[] p1, String p2, String p3, String p4, String p5, String p6, java.util.List<String> p7, java.util.List<String> p8, java.util.List<String> p9) throws solsario.adm.exception.AdmException {
    }
    public static void queryChangeSteps(java.util.List<solsario.adm.dimensions.server.drs.objects.ChangeSet> p0, solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder p1, boolean p2, int p3) throws solsario.adm.exception.AdmException {
    }
}
