package solsario.adm.dimensions.exception;

public class DimAlreadyExistsException extends RuntimeException {
    public DimAlreadyExistsException() {
    }
    public DimAlreadyExistsException(String p0) {
        super(p0);
    }
}
