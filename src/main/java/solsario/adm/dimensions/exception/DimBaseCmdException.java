package solsario.adm.dimensions.exception;

import solsario.adm.exception.AdmException;

/**
 * Thrown when a command run on the server fails; the message holds the server's error text.
 */
public class DimBaseCmdException extends AdmException {
    public DimBaseCmdException(String message) {
        super(message);
    }

    public DimBaseCmdException(String message, Throwable cause) {
        super(message, cause);
    }
}
