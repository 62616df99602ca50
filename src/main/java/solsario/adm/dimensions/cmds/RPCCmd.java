package solsario.adm.dimensions.cmds;

public class RPCCmd {
    public RPCCmd() {
    }
    public void setAttrValue(String p0, String p1) throws solsario.adm.framework.AttrException {
    }
    public Object execute() throws solsario.adm.dimensions.exception.DimConnectionException, solsario.adm.exception.AdmException {
        return null;
    }
    public void setAlias(String p0) {
    }
    public Object getAttrValue(String p0) throws solsario.adm.framework.AttrException {
        return null;
    }
    public solsario.adm.session.Session getSession() {
        return null;
    }
    public void setAttrDef(solsario.adm.framework.CmdArgDef p0) {
    }
}
