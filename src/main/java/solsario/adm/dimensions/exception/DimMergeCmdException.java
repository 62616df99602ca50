package solsario.adm.dimensions.exception;

import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;

/**
 * Thrown when a merge command fails; it carries the per-file results the server logged.
 */
public class DimMergeCmdException extends DimBaseException {
    private final DetectedResolutionsContainer m_logResults;

    public DimMergeCmdException(String message, DetectedResolutionsContainer logResults) {
        super(message);
        m_logResults = logResults;
    }

    /** Returns the results logged by the merge, or null when there are none. */
    public DetectedResolutionsContainer getLogResults() {
        return m_logResults;
    }
}
