package solsario.adm.dimensions.exception;

public class DimLockedException extends RuntimeException {
    public DimLockedException() {
    }
    public DimLockedException(String p0) {
        super(p0);
    }
}
