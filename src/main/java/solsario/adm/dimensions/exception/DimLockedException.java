package solsario.adm.dimensions.exception;

/**
 * Thrown when the object to change is locked.
 */
public class DimLockedException extends DimBaseException {
    public DimLockedException(String message) {
        super(message);
    }

    public DimLockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
