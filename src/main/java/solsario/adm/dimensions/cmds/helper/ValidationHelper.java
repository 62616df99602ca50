package solsario.adm.dimensions.cmds.helper;

import java.util.Locale;

import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.exception.AdmException;

/**
 * Checks and normalises the values a create command stores, before anything is written.
 */
public class ValidationHelper {

    /** Longest lifecycle id the database holds. */
    public static final int MAX_LIFECYCLE_ID_LENGTH = 25;
    /** Longest description the database holds. */
    public static final int MAX_DESCRIPTION_LENGTH = 240;

    private ValidationHelper() {
    }

    /**
     * Same as {@link #validateLifecycleId(String, boolean)} for a required id.
     */
    public static String validateLifecycleId(String lifecycleId) throws AdmException {
        return validateLifecycleId(lifecycleId, false);
    }

    /**
     * Checks a lifecycle id: blanks around it are dropped and it is upper-cased; it may hold
     * letters, digits, '_', '-' and '.', must start with a letter or digit and may be at most
     * {@value #MAX_LIFECYCLE_ID_LENGTH} characters long.
     *
     * @param optional whether the id may be absent
     * @return the normalised id; null when an optional id is null or blank
     * @throws DimInvalidAttributeException when a required id is absent, or the id is invalid
     */
    public static String validateLifecycleId(String lifecycleId, boolean optional) throws AdmException {
        String id = lifecycleId != null ? lifecycleId.trim() : "";
        if (id.length() == 0) {
            if (optional) {
                return null;
            }
            throw new DimInvalidAttributeException("Error: Lifecycle ID not specified");
        }
        id = id.toUpperCase(Locale.ROOT);
        if (id.length() > MAX_LIFECYCLE_ID_LENGTH) {
            throw new DimInvalidAttributeException("Error: Lifecycle ID '" + id + "' is longer than "
                    + MAX_LIFECYCLE_ID_LENGTH + " characters");
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean valid = Character.isLetterOrDigit(c) || (i > 0 && (c == '_' || c == '-' || c == '.'));
            if (!valid) {
                throw new DimInvalidAttributeException("Error: Lifecycle ID '" + id + "' contains the invalid character '"
                        + c + "'");
            }
        }
        return id;
    }

    /**
     * Checks a description: null stands for an empty one; blanks around it are dropped and it may
     * be at most {@value #MAX_DESCRIPTION_LENGTH} characters long.
     *
     * @return the trimmed description
     */
    public static String validateDescription(String description) throws AdmException {
        String desc = description != null ? description.trim() : "";
        if (desc.length() > MAX_DESCRIPTION_LENGTH) {
            throw new DimInvalidAttributeException("Error: Description is longer than " + MAX_DESCRIPTION_LENGTH
                    + " characters");
        }
        return desc;
    }
}
