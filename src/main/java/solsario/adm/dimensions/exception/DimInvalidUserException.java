package solsario.adm.dimensions.exception;

public class DimInvalidUserException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimInvalidUserException() {
    }
}
