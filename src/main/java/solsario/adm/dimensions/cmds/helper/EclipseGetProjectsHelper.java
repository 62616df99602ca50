package solsario.adm.dimensions.cmds.helper;

public class EclipseGetProjectsHelper {
    public EclipseGetProjectsHelper() {
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getEclMarkers(int p0, String p1, String p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getFavorites() throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getRecents(int p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getProjectContainers(String p0, String p1, String p2, String p3, boolean p4, boolean p5) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getSingleProjects(String p0, String p1, String p2, String p3, boolean p4, boolean p5) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getProjectGroups(String p0, String p1, String p2, String p3, boolean p4, boolean p5) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getChild(int p0, int p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getProject(int p0, com.fenmemex.dmclient.objects.RequestSuperType p1, int p2, String p3) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.objects.core.AdmObject> getProject(int p0, int p1, int p2, String p3) throws solsario.adm.exception.AdmException {
        return null;
    }

    public interface WorkSetType {
        int ALL_BASELINES = 0;
        int ALL_WORKSETS = 0;
        com.fenmemex.dmclient.objects.RequestSuperType OTHER = null;
        int ECLIPSE_CONTAINERS = 0;
    }
}
