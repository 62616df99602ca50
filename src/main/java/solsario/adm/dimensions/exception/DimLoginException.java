package solsario.adm.dimensions.exception;

public class DimLoginException extends RuntimeException {
    public DimLoginException() {
    }
    public DimLoginException(String p0) {
        super(p0);
    }
}
