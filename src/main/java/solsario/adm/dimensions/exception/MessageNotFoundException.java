package solsario.adm.dimensions.exception;

/**
 * Thrown when a message cannot be found.
 */
public class MessageNotFoundException extends DimBaseException {
    public MessageNotFoundException(String message) {
        super(message);
    }

    public MessageNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
