package solsario.adm.dimensions.cmds;

public class DBIOCmd {
    public DBIOCmd() {
    }
    public void setAlias(String p0) {
    }
    public Object execute() throws solsario.adm.dimensions.exception.DBIOException, solsario.adm.dimensions.exception.DimBaseException, solsario.adm.exception.AdmException {
        return null;
    }
    public void validateAllAttrs() {
    }
    public Object getAttrValue(String p0) throws solsario.adm.framework.AttrException {
        return null;
    }
    public void setAttrValue(String p0, String p1) throws solsario.adm.framework.AttrException {
    }
    public void validateAttr(String p0, solsario.adm.framework.AttrDef p1, Object p2) throws solsario.adm.framework.AttrException {
    }
    public void setAttrDef(solsario.adm.framework.CmdArgDef p0) {
    }
}
