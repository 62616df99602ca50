package solsario.adm.dimensions.exception;

/**
 * Thrown when the session cannot connect to the requested database.
 */
public class DimDatabaseConnectException extends DimBaseException {
    public DimDatabaseConnectException(String message) {
        super(message);
    }

    public DimDatabaseConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
