package solsario.adm.framework;

import solsario.adm.exception.AdmException;

/**
 * Thrown when an argument or attribute value is missing, of the wrong type or otherwise
 * rejected.
 */
public class AttrException extends AdmException {

    public AttrException(String message) {
        super(message);
    }

    /**
     * The message is kept as given; the definition and the rejected value are not part of it.
     */
    public AttrException(String message, AttrDef attrDef, Object value) {
        super(message);
    }
}
