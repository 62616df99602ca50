package solsario.adm.dimensions.cmds.helper;

public class ProjectHelper {
    public ProjectHelper() {
    }
    public static com.fenmemex.dmfile.dto.Triplet<String, String, String> queryDerivedStreamInitials(String p0, String p1, String p2) throws solsario.adm.exception.AdmException {
        return null;
    }
}
