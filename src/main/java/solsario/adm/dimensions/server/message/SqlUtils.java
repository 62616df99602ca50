package solsario.adm.dimensions.server.message;

public class SqlUtils {
    public SqlUtils() {
    }
    public static void deleteLCNormalPath(solsario.adm.dimensions.server.dbio.DBIO p0, String p1) {
    }
    public static void updateSysobjDesc(solsario.adm.dimensions.server.dbio.DBIO p0, long p1, String p2) {
    }
    public static void updateSysobjAttrs(solsario.adm.dimensions.server.dbio.DBIO p0, long p1, Object p2, Object p3, Boolean p4, Object p5, Object p6, Object p7, Boolean p8) {
    }
    public static void deleteAllWorkingList1(solsario.adm.dimensions.server.dbio.DBIO p0) {
    }
    public static void deleteAllWorkingList2(solsario.adm.dimensions.server.dbio.DBIO p0) {
    }
    public static void updateSysobj(solsario.adm.dimensions.server.dbio.DBIO p0, long p1, String p2) {
    }
    public static solsario.adm.dimensions.server.dbio.DBIO updateCplAttrs(long p0, String p1, Object p2) {
        return null;
    }
}
