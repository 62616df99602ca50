package solsario.adm.dimensions.session;

public class DimLicenseException extends RuntimeException {
    public DimLicenseException() {
    }
    public DimLicenseException(String p0) {
        super(p0);
    }
}
