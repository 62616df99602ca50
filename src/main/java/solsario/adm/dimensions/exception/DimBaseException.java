package solsario.adm.dimensions.exception;

import solsario.adm.exception.AdmException;

/**
 * Base of the checked exceptions raised by the Dimensions session, its objects and its server calls.
 */
public class DimBaseException extends AdmException {
    public DimBaseException(String message) {
        super(message);
    }

    public DimBaseException(Throwable cause) {
        super(cause);
    }

    public DimBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
