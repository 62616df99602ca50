package solsario.adm.dimensions.exception;

/**
 * Thrown when the server rejects the authorisation point data (password) sent with a command.
 */
public class AuthPointInfoFailedException extends DimBaseException {
    public AuthPointInfoFailedException(String message) {
        super(message);
    }

    public AuthPointInfoFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
