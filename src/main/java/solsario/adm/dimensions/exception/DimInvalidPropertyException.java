package solsario.adm.dimensions.exception;

/**
 * Thrown when a session or connection property is not valid.
 */
public class DimInvalidPropertyException extends DimBaseException {
    public DimInvalidPropertyException(String message) {
        super(message);
    }

    public DimInvalidPropertyException(String message, Throwable cause) {
        super(message, cause);
    }
}
