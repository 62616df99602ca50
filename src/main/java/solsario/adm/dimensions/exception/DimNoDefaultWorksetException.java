package solsario.adm.dimensions.exception;

/**
 * Thrown when the user has no default project (work set).
 */
public class DimNoDefaultWorksetException extends DimBaseException {
    public DimNoDefaultWorksetException(String message) {
        super(message);
    }

    public DimNoDefaultWorksetException(String message, Throwable cause) {
        super(message, cause);
    }
}
