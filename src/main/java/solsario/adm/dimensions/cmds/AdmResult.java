package solsario.adm.dimensions.cmds;

public class AdmResult {
    public AdmResult() {
    }
    public AdmResult(Object p0) {
    }
    public String getResultMsg() {
        return null;
    }
    public Object getUserData() {
        return null;
    }
}
