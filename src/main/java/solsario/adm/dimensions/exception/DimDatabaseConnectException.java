package solsario.adm.dimensions.exception;

public class DimDatabaseConnectException extends RuntimeException {
    public DimDatabaseConnectException() {
    }
}
