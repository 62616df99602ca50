package solsario.adm.dimensions.exception;

/**
 * Thrown when an attribute value given to a command is missing or not valid.
 */
public class DimInvalidAttributeException extends DimBaseException {
    public DimInvalidAttributeException(String message) {
        super(message);
    }

    public DimInvalidAttributeException(String message, Throwable cause) {
        super(message, cause);
    }
}
