package solsario.adm.dimensions.exception;

public class DimConnectionException extends RuntimeException {
    public DimConnectionException() {
    }
    public DimConnectionException(Object p0) {
    }
}
