package solsario.adm.dimensions.cmds.helper;

public class DoesExistHelper {
    public DoesExistHelper() {
    }
    public static boolean lifecycleExists(String p0) throws solsario.adm.exception.AdmException {
        return false;
    }
    public static boolean attributeBlockExists(String p0, String p1) throws solsario.adm.exception.AdmException {
        return false;
    }
    public static boolean masterReplConfigExists(String p0, int p1) throws solsario.adm.exception.AdmException {
        return false;
    }
}
