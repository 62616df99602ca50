package solsario.adm.dimensions.exception;

public class AuthPointInfoRequiredException extends solsario.adm.dimensions.exception.DimBaseException {
    public AuthPointInfoRequiredException() {
    }
    public AuthPointInfoRequiredException(String p0) {
        super(p0);
    }
}
