package solsario.adm.dimensions.cmds.helper;

public class PropertyVersionHelper {
    public PropertyVersionHelper() {
    }
    public static void getVersionPropertiesByChangesetUids(Long[] p0, int p1, solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler p2) throws solsario.adm.exception.AdmException {
    }
    public static void getPathProperties(long p0, long p1, java.util.List<String> p2, Object p3, int p4, solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler p5) throws solsario.adm.exception.AdmException {
    }
    public static void getVersionPropertiesByForestVersions(Long[] p0, int p1, solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler p2) throws solsario.adm.exception.AdmException {
    }
}
