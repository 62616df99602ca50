package solsario.adm.exception;

public class AdmObjectException extends RuntimeException {
    public AdmObjectException() {
    }
    public AdmObjectException(String p0) {
        super(p0);
    }
}
