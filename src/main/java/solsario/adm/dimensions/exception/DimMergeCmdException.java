package solsario.adm.dimensions.exception;

public class DimMergeCmdException extends solsario.adm.dimensions.exception.DimBaseException {
    public DimMergeCmdException() {
    }
    public DimMergeCmdException(String p0, com.fenmemex.dmfile.xml.DetectedResolutionsContainer p1) {
    }
    public com.fenmemex.dmfile.xml.DetectedResolutionsContainer getLogResults() {
        return null;
    }
}
