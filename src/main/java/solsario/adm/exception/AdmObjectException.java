package solsario.adm.exception;

/**
 * Thrown when an Adm object cannot be built, read or changed as asked.
 */
public class AdmObjectException extends AdmException {
    public AdmObjectException(String message) {
        super(message);
    }

    public AdmObjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
