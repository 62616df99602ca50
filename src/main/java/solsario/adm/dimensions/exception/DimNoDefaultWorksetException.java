package solsario.adm.dimensions.exception;

public class DimNoDefaultWorksetException extends RuntimeException {
    public DimNoDefaultWorksetException() {
    }
}
