package solsario.adm.dimensions.util;

public class BranchRevisions {
    public BranchRevisions() {
    }
    public static String getNextBranchRevision(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, String p2) {
        return null;
    }
}
