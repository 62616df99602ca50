package solsario.adm.dimensions.exception;

public class DimInvalidUserException extends RuntimeException {
    public DimInvalidUserException() {
    }
}
