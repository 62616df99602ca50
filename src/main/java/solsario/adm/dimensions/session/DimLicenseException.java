package solsario.adm.dimensions.session;

import solsario.adm.dimensions.exception.DimBaseException;

/**
 * Thrown at login when the server grants no licence, or one of a type the client did not ask for.
 */
public class DimLicenseException extends DimBaseException {
    public DimLicenseException(String message) {
        super(message);
    }

    public DimLicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
