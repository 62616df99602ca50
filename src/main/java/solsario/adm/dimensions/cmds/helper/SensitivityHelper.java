package solsario.adm.dimensions.cmds.helper;

public class SensitivityHelper {
    public SensitivityHelper() {
    }
    public static boolean doesLifecycleHaveSensitiveStates(String p0) throws solsario.adm.exception.AdmException {
        return false;
    }
    public static void getAuthentication(solsario.adm.dimensions.cmds.deletable.DeleteLifecycleCmd p0, solsario.adm.dimensions.system.PasswordAuthPointParam p1) throws solsario.adm.exception.AdmException {
    }
}
