package solsario.adm.dimensions.exception;

public class DimDatabaseConnectException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimDatabaseConnectException() {
    }
}
