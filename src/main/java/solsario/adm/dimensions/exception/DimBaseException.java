package solsario.adm.dimensions.exception;

public class DimBaseException extends solsario.adm.exception.AdmException {
    public DimBaseException() {
    }
    public DimBaseException(String message) {
        super(message);
    }
    public DimBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
