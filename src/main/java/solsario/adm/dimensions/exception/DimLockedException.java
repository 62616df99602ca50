package solsario.adm.dimensions.exception;

public class DimLockedException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimLockedException() {
    }
    public DimLockedException(String p0) {
        super(p0);
    }
}
