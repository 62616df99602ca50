package solsario.adm.dimensions.exception;

/**
 * Thrown when the object to create already exists.
 */
public class DimAlreadyExistsException extends DimBaseException {
    public DimAlreadyExistsException(String message) {
        super(message);
    }

    public DimAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
