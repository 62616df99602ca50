package solsario.adm.dimensions.exception;

/**
 * Thrown when a database read or write through the server fails.
 */
public class DBIOException extends DimBaseException {
    public DBIOException(String message) {
        super(message);
    }

    public DBIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
