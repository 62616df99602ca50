package solsario.adm.dimensions.exception;

public class DimBaseCmdException extends solsario.adm.exception.AdmException {
    public DimBaseCmdException() {
    }
    public DimBaseCmdException(String p0) {
        super(p0);
    }
}
