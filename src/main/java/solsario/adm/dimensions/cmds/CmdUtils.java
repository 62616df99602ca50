package solsario.adm.dimensions.cmds;

public class CmdUtils {
    public CmdUtils() {
    }
    public static java.util.Map[] constructAttrMaps(Class p0, java.util.List p1) {
        return null;
    }
    public static boolean isSpecialAttributeDefaultValue(String p0) {
        return false;
    }
    public static String getInterpretedAttributeDefaultValue(String p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static boolean hasPrivilege(String p0, Integer p1, String p2, Integer p3, Object p4) throws solsario.adm.exception.AdmException {
        return false;
    }
    public static boolean hasCurrUserAdminPrivilege(String p0) {
        return false;
    }
    public static boolean isDirItemPath(String p0) {
        return false;
    }
}
