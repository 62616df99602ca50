package solsario.adm.dimensions.exception;

public class DimNotExistsException extends RuntimeException {
    public DimNotExistsException() {
    }
    public DimNotExistsException(String p0) {
        super(p0);
    }
}
