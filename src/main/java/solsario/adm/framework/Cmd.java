package solsario.adm.framework;

public interface Cmd {
    Object execute();
    void setAttrValue(String p0, Object p1);
    void setAttrDef(String p0, solsario.adm.framework.AttrDef p1);
    Object getAttrValue(String p0);
    Object getAttrDef(String p0);
}
