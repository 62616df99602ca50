package solsario.adm.dimensions.exception;

public class AuthPointInfoRequiredException extends RuntimeException {
    public AuthPointInfoRequiredException() {
    }
    public AuthPointInfoRequiredException(String p0) {
        super(p0);
    }
}
