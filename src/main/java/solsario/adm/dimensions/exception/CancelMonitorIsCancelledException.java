package solsario.adm.dimensions.exception;

public class CancelMonitorIsCancelledException extends solsario.adm.dimensions.exception.DimBaseCmdException {
    public CancelMonitorIsCancelledException() {
    }
    public CancelMonitorIsCancelledException(String p0) {
        super(p0);
    }
    public CancelMonitorIsCancelledException(String p0, com.fenmemex.dmfile.xml.DetectedResolutionsContainer p1) {
    }
    public com.fenmemex.dmfile.xml.DetectedResolutionsContainer getXmlResult() {
        return null;
    }
}
