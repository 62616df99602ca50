/*
 * adjustValue trims, cuts to the length and upper-cases unless told false: "  ab c " trims to "ab
 * c", then becomes "AB "; null stays null.
 */
package solsario.adm.dimensions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void adjustValueTrimsUpperCasesAndCuts() {
        assertEquals("AB ", StringUtils.adjustValue("  ab c ", 3));
        assertEquals("Mixed Case", StringUtils.adjustValue(" Mixed Case ", 240, false));
        assertNull(StringUtils.adjustValue(null, 10));
    }
}
