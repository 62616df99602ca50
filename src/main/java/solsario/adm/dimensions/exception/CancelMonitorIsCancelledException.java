package solsario.adm.dimensions.exception;

import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;

/**
 * Thrown when a command stops because its cancel monitor was cancelled. A merge that is
 * cancelled part way carries the results it had gathered so far.
 */
public class CancelMonitorIsCancelledException extends DimBaseCmdException {
    private final DetectedResolutionsContainer m_xmlResult;

    public CancelMonitorIsCancelledException(String message) {
        this(message, (DetectedResolutionsContainer) null);
    }

    public CancelMonitorIsCancelledException(String message, DetectedResolutionsContainer xmlResult) {
        super(message);
        m_xmlResult = xmlResult;
    }

    /** Returns the results gathered before the cancel, or null when there are none. */
    public DetectedResolutionsContainer getXmlResult() {
        return m_xmlResult;
    }
}
