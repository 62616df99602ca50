package solsario.adm.dimensions.exception;

/**
 * Thrown when the user lacks the privilege a command needs.
 */
public class DimNoPrivilegeException extends DimBaseException {
    public DimNoPrivilegeException(String message) {
        super(message);
    }

    public DimNoPrivilegeException(String message, Throwable cause) {
        super(message, cause);
    }
}
