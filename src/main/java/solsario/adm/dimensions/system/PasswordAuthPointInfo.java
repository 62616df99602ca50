package solsario.adm.dimensions.system;

public class PasswordAuthPointInfo implements solsario.adm.dimensions.system.AuthPointInfo {
    public PasswordAuthPointInfo() {
    }
    public void setPassword(String p0) {
    }
    public Object getData() {
        return null;
    }
}
