package solsario.adm.dimensions.exception;

public class DimInvalidAttributeException extends RuntimeException {
    public DimInvalidAttributeException() {
    }
    public DimInvalidAttributeException(String p0) {
        super(p0);
    }
}
