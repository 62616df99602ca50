package solsario.adm.dimensions.cmds.withattrs;

public class QueryAttrsCmd {
    public QueryAttrsCmd() {
    }
    public void queryAdmUid(solsario.adm.dimensions.objects.core.AdmObject p0, String p1) {
    }
    public void queryAdmSpec(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, boolean p2) {
    }
    public void validateAttr(String p0, solsario.adm.framework.AttrDef p1, Object p2) throws solsario.adm.framework.AttrException {
    }
    protected java.util.List internalPreExecute(solsario.adm.dimensions.objects.core.AdmObject p0, solsario.adm.dimensions.objects.collections.Filter p1, java.util.List p2, boolean p3) throws solsario.adm.exception.AdmException {
        return null;
    }
    protected java.util.List internalPostExecute(solsario.adm.dimensions.objects.core.AdmObject p0, solsario.adm.dimensions.objects.collections.Filter p1, java.util.List p2) throws solsario.adm.exception.AdmException {
        return null;
    }
}
