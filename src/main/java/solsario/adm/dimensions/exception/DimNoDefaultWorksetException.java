package solsario.adm.dimensions.exception;

public class DimNoDefaultWorksetException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimNoDefaultWorksetException() {
    }
}
