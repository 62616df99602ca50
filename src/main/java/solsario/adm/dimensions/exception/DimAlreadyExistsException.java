package solsario.adm.dimensions.exception;

public class DimAlreadyExistsException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimAlreadyExistsException() {
    }
    public DimAlreadyExistsException(String p0) {
        super(p0);
    }
}
