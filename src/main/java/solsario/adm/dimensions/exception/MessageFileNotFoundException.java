package solsario.adm.dimensions.exception;

/**
 * Thrown when a message file cannot be found.
 */
public class MessageFileNotFoundException extends DimBaseException {
    public MessageFileNotFoundException(String message) {
        super(message);
    }

    public MessageFileNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
