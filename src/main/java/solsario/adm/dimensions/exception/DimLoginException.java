package solsario.adm.dimensions.exception;

public class DimLoginException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimLoginException() {
    }
    public DimLoginException(String p0) {
        super(p0);
    }
}
