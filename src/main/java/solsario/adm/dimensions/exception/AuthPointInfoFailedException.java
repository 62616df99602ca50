package solsario.adm.dimensions.exception;

public class AuthPointInfoFailedException extends RuntimeException {
    public AuthPointInfoFailedException() {
    }
    public AuthPointInfoFailedException(String p0) {
        super(p0);
    }
}
