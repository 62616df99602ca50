package solsario.adm.dimensions.exception;

public class DimBaseException extends RuntimeException {
    public DimBaseException() {
    }
}
