package solsario.adm.dimensions.exception;

/**
 * Thrown when the login to the server fails; the message is the server's or the client's reason.
 */
public class DimLoginException extends DimBaseException {
    public DimLoginException(String message) {
        super(message);
    }

    public DimLoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
