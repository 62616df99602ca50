package solsario.adm.exception;

/**
 * Base of the checked exceptions that the Adm framework, its objects and its commands throw.
 */
public class AdmException extends Exception {
    public AdmException() {
    }
    public AdmException(String message) {
        super(message);
    }
    public AdmException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
    public AdmException(String message, Throwable cause) {
        super(message, cause);
    }
}
