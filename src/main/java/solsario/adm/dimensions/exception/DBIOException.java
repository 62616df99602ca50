package solsario.adm.dimensions.exception;

public class DBIOException extends RuntimeException {
    public DBIOException() {
    }
    public DBIOException(String p0) {
        super(p0);
    }
}
