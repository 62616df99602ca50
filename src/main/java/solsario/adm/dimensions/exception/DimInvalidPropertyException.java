package solsario.adm.dimensions.exception;

public class DimInvalidPropertyException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimInvalidPropertyException() {
    }
}
