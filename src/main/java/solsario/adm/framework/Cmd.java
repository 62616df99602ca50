package solsario.adm.framework;

public interface Cmd {
    Object execute() throws solsario.adm.exception.AdmException;
    void setAttrValue(String p0, Object p1) throws solsario.adm.framework.AttrException;
    void setAttrDef(String p0, solsario.adm.framework.AttrDef p1);
    Object getAttrValue(String p0) throws solsario.adm.framework.AttrException;
    Object getAttrDef(String p0);
}
