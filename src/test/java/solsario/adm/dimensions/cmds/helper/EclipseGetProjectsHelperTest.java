package solsario.adm.dimensions.cmds.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The two exclusions of closed objects become the filter letters the projects request takes.
 */
class EclipseGetProjectsHelperTest {

    @Test
    void eachExclusionDropsItsLetter() {
        assertEquals("bw", EclipseGetProjectsHelper.includeClosedFilter(false, false));
        assertEquals("b", EclipseGetProjectsHelper.includeClosedFilter(true, false));
        assertEquals("w", EclipseGetProjectsHelper.includeClosedFilter(false, true));
    }
}
