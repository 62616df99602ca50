package solsario.adm.dimensions.exception;

/**
 * Thrown when the server's version is not supported by this client.
 */
public class DimWrongServerVersionException extends DimBaseException {
    public DimWrongServerVersionException(String message) {
        super(message);
    }

    public DimWrongServerVersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
