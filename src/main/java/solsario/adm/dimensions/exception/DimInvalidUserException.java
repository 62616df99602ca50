package solsario.adm.dimensions.exception;

/**
 * Thrown when the user named at login is not known or not valid.
 */
public class DimInvalidUserException extends DimBaseException {
    public DimInvalidUserException(String message) {
        super(message);
    }

    public DimInvalidUserException(String message, Throwable cause) {
        super(message, cause);
    }
}
