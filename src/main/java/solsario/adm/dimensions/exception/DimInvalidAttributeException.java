package solsario.adm.dimensions.exception;

public class DimInvalidAttributeException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimInvalidAttributeException() {
    }
    public DimInvalidAttributeException(String p0) {
        super(p0);
    }
}
