/*
 * CmdUtils recognises "$today" and "$USER" as special attribute default values, in any case and
 * with surrounding spaces, while other texts and null are not special. An ordinary default value
 * is returned as given.
 */
package solsario.adm.dimensions.cmds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CmdUtilsTest {

    @Test
    void specialDefaultValuesAreTodayAndUserInAnyCase() {
        // Surrounding spaces are ignored and lower case is accepted.
        assertTrue(CmdUtils.isSpecialAttributeDefaultValue(" $today "));
        assertTrue(CmdUtils.isSpecialAttributeDefaultValue("$USER"));
        assertFalse(CmdUtils.isSpecialAttributeDefaultValue("$OTHER"));
        assertFalse(CmdUtils.isSpecialAttributeDefaultValue(null));
    }

    @Test
    void ordinaryDefaultValueIsNotInterpreted() throws Exception {
        // No session is bound: an ordinary value must come back without a server trip.
        assertEquals("TODAY", CmdUtils.getInterpretedAttributeDefaultValue("TODAY"));
    }
}
