package solsario.adm.dimensions.system;

public class PasswordAuthPointParam {
    public PasswordAuthPointParam() {
    }
    public PasswordAuthPointParam(String p0) {
    }
    public void setLifecycleId(String p0) {
    }
}
