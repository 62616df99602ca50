package solsario.adm.dimensions.exception;

/**
 * Thrown when the connection to the server fails or breaks; the transport failure is the cause and
 * its message is the message.
 */
public class DimConnectionException extends DimBaseException {
    public DimConnectionException(Throwable cause) {
        super(cause);
    }

    public DimConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
