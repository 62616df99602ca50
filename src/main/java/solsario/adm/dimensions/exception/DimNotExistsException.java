package solsario.adm.dimensions.exception;

/**
 * Thrown when an object a command needs does not exist.
 */
public class DimNotExistsException extends DimBaseException {
    public DimNotExistsException(String message) {
        super(message);
    }

    public DimNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
