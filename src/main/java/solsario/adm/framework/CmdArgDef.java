package solsario.adm.framework;

public class CmdArgDef {
    public CmdArgDef() {
    }
    public CmdArgDef(String p0, boolean p1, Class<?> p2) {
    }
    public CmdArgDef(String p0, boolean p1, Object p2, Class<?> p3) {
    }
    public CmdArgDef(String p0, boolean p1) {
    }
}
