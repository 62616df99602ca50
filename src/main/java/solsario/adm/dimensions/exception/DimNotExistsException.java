package solsario.adm.dimensions.exception;

public class DimNotExistsException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimNotExistsException() {
    }
    public DimNotExistsException(String p0) {
        super(p0);
    }
}
