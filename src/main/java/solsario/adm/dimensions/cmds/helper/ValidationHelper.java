package solsario.adm.dimensions.cmds.helper;

public class ValidationHelper {
    public ValidationHelper() {
    }
    public static String validateLifecycleId(String p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static String validateDescription(String p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static String validateLifecycleId(String p0, boolean p1) throws solsario.adm.exception.AdmException {
        return null;
    }
}
