package solsario.adm.dimensions.exception;

public class DimConnectionException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimConnectionException() {
    }
    public DimConnectionException(Object p0) {
    }
}
