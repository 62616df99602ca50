package solsario.adm.dimensions.exception;

public class DimWrongServerVersionException extends RuntimeException {
    public DimWrongServerVersionException() {
    }
    public DimWrongServerVersionException(String p0) {
        super(p0);
    }
}
