package solsario.adm.exception;

public class AdmObjectException extends solsario.adm.exception.AdmException {
    public AdmObjectException() {
    }
    public AdmObjectException(String p0) {
        super(p0);
    }
}
