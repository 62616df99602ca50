package solsario.adm.dimensions.exception;

public class DBIOException extends solsario.adm.dimensions.exception.DimBaseException {
    public DBIOException() {
    }
    public DBIOException(String p0) {
        super(p0);
    }
}
