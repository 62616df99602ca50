package solsario.adm.dimensions.exception;

public class DimNoPrivilegeException extends RuntimeException {
    public DimNoPrivilegeException() {
    }
    public DimNoPrivilegeException(String p0) {
        super(p0);
    }
}
