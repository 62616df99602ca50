package solsario.adm.framework;

public class AttrException extends solsario.adm.exception.AdmException {
    public AttrException() {
    }
    public AttrException(String p0, solsario.adm.framework.AttrDef p1, Object p2) {
    }
    public AttrException(String p0) {
        super(p0);
    }
}
