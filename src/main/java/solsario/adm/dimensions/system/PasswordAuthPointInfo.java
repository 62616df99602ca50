package solsario.adm.dimensions.system;

/**
 * Authentication point data made of a password, which the server asks for before running a
 * command on sensitive data.
 */
public class PasswordAuthPointInfo implements AuthPointInfo {

    private String m_password;

    public PasswordAuthPointInfo() {
    }

    public void setPassword(String password) {
        m_password = password;
    }

    /** Returns the password. */
    public Object getData() {
        return m_password;
    }
}
