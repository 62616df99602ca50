package solsario.adm.dimensions.cmds.helper;

public class PathStatusHelper {
    public PathStatusHelper() {
    }
    public static void queryPaths(long p0, String[] p1, solsario.adm.dimensions.server.drs.objects.PathStatusHandler p2, int p3) throws solsario.adm.exception.AdmException {
    }
}
