package solsario.adm.dimensions.system;

/**
 * Describes the operation a password authentication point is asked for: the operation name
 * (such as "DELETE") and the lifecycle it works on.
 */
public class PasswordAuthPointParam {

    private final String m_operation;
    private String m_lifecycleId;

    public PasswordAuthPointParam(String operation) {
        m_operation = operation;
    }

    public String getOperation() {
        return m_operation;
    }

    public void setLifecycleId(String lifecycleId) {
        m_lifecycleId = lifecycleId;
    }

    public String getLifecycleId() {
        return m_lifecycleId;
    }
}
