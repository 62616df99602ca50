package solsario.adm.dimensions.cmds;

public class RPCExecCmd {
    public String _cmdStr;
    public RPCExecCmd() {
    }
    public void setAlias(String p0) {
    }
    public Object getAttrValue(String p0) throws solsario.adm.framework.AttrException {
        return null;
    }
    public void validateAllAttrs() {
    }
    public void hasPcmsConsultantRole(String p0) {
    }
    public java.util.Set updateAttrSet(java.util.Set p0, java.util.List p1, String p2) {
        return null;
    }
    public Object getAttrValue(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, java.util.Set p2) {
        return null;
    }
    public Object executeRpc() {
        return null;
    }
    public void executeRpc(com.fenmemex.dmfile.progress.ProgressListener p0, com.fenmemex.dmfile.progress.CancelMonitor p1) {
    }
    public void setAttrDef(solsario.adm.framework.CmdArgDef p0) {
    }
    public void setAttrValue(String p0, Object p1) throws solsario.adm.framework.AttrException {
    }
    public void validateAttr(String p0, solsario.adm.framework.AttrDef p1, Object p2) throws solsario.adm.framework.AttrException {
    }
}
