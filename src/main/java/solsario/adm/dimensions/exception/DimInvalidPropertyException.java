package solsario.adm.dimensions.exception;

public class DimInvalidPropertyException extends RuntimeException {
    public DimInvalidPropertyException() {
    }
}
