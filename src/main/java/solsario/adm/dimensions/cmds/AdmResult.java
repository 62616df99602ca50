package solsario.adm.dimensions.cmds;

/**
 * Result of a command: the message the server (or the command) gave, and optional user data, such
 * as the id of the object the command created or changed.
 */
public class AdmResult {

    private final String m_resultMsg;
    private Object m_userData;

    /**
     * @param resultMsg the result text; any other object is kept as its string form
     */
    public AdmResult(Object resultMsg) {
        m_resultMsg = resultMsg != null ? resultMsg.toString() : null;
    }

    public String getResultMsg() {
        return m_resultMsg;
    }

    public Object getUserData() {
        return m_userData;
    }

    public void setUserData(Object userData) {
        m_userData = userData;
    }
}
