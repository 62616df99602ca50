package solsario.adm.dimensions.exception;

public class AuthPointInfoFailedException extends solsario.adm.dimensions.exception.DimBaseException {
    public AuthPointInfoFailedException() {
    }
    public AuthPointInfoFailedException(String p0) {
        super(p0);
    }
}
