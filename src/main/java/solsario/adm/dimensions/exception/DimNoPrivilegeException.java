package solsario.adm.dimensions.exception;

public class DimNoPrivilegeException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimNoPrivilegeException() {
    }
    public DimNoPrivilegeException(String p0) {
        super(p0);
    }
}
