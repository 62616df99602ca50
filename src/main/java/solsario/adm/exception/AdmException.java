package solsario.adm.exception;

public class AdmException extends RuntimeException {
    public AdmException() {
    }
    public AdmException(Object p0) {
    }
}
