package solsario.adm.dimensions.cmds;

public class RPCSendEmailCmd implements solsario.adm.framework.Cmd {
    public RPCSendEmailCmd() {
    }
    public Object execute() throws solsario.adm.exception.AdmException {
        return null;
    }
    public void setAttrValue(String p0, Object p1) throws solsario.adm.framework.AttrException {
    }
    public void setAttrDef(String p0, solsario.adm.framework.AttrDef p1) {
    }
    public Object getAttrValue(String p0) throws solsario.adm.framework.AttrException {
        return null;
    }
    public Object getAttrDef(String p0) {
        return null;
    }
}
