package solsario.adm.dimensions.exception;

public class DimWrongServerVersionException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimWrongServerVersionException() {
    }
    public DimWrongServerVersionException(String p0) {
        super(p0);
    }
}
