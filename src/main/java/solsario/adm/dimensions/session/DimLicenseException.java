package solsario.adm.dimensions.session;

public class DimLicenseException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimLicenseException() {
    }
    public DimLicenseException(String p0) {
        super(p0);
    }
}
