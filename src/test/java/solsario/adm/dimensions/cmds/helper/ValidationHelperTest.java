/*
 * Pins how ValidationHelper normalises lifecycle ids and descriptions and where it rejects them. A
 * valid id comes back trimmed and upper-cased. A blank id gives null only when the second argument
 * is true. A bad character, an overlong id or an overlong description raises
 * DimInvalidAttributeException.
 */
package solsario.adm.dimensions.cmds.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.exception.DimInvalidAttributeException;

class ValidationHelperTest {

    @Test
    void lifecycleIdIsTrimmedAndUpperCased() throws Exception {
        assertEquals("LC_DOC-1", ValidationHelper.validateLifecycleId("  lc_doc-1 "));
    }

    @Test
    void optionalBlankIdIsNullButRequiredOneFails() throws Exception {
        assertNull(ValidationHelper.validateLifecycleId("  ", true));
        assertThrows(DimInvalidAttributeException.class, () -> ValidationHelper.validateLifecycleId(null));
    }

    @Test
    void invalidCharacterAndOverlongIdFail() {
        // A leading underscore fails, as does an inner blank. The third id holds only letters and
        // digits, which the first test accepts, so only its length of 26 characters can make it
        // fail.
        assertThrows(DimInvalidAttributeException.class, () -> ValidationHelper.validateLifecycleId("_LC"));
        assertThrows(DimInvalidAttributeException.class, () -> ValidationHelper.validateLifecycleId("LC DOC"));
        assertThrows(DimInvalidAttributeException.class, () -> ValidationHelper.validateLifecycleId("A234567890123456789012345X"));
    }

    @Test
    void descriptionOverMaximumFails() throws Exception {
        // A null description is accepted and becomes the empty string.
        assertEquals("", ValidationHelper.validateDescription(null));
        StringBuilder sb = new StringBuilder();
        // i runs from 0 to MAX_DESCRIPTION_LENGTH inclusive, so the text is one character over the
        // maximum; a maximum of 10 would give 11 x's.
        for (int i = 0; i <= ValidationHelper.MAX_DESCRIPTION_LENGTH; i++) {
            sb.append('x');
        }
        assertThrows(DimInvalidAttributeException.class, () -> ValidationHelper.validateDescription(sb.toString()));
    }
}
