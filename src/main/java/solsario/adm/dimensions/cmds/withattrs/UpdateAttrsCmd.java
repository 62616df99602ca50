package solsario.adm.dimensions.cmds.withattrs;

public class UpdateAttrsCmd {
    public UpdateAttrsCmd() {
    }
    public java.util.Set updateAttrSet(java.util.Set p0, java.util.List p1, String p2) {
        return null;
    }
    public Object getAttrValue(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, java.util.Set p2) {
        return null;
    }
    public void validateAttr(String p0, solsario.adm.framework.AttrDef p1, Object p2) throws solsario.adm.framework.AttrException {
    }
    public Object execute() throws solsario.adm.exception.AdmException {
        return null;
    }
}
