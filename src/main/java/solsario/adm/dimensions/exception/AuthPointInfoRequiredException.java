package solsario.adm.dimensions.exception;

/**
 * Thrown when the server asks for authorisation point data (a password) before it runs a command.
 */
public class AuthPointInfoRequiredException extends DimBaseException {
    public AuthPointInfoRequiredException(String message) {
        super(message);
    }

    public AuthPointInfoRequiredException(String message, Throwable cause) {
        super(message, cause);
    }
}
