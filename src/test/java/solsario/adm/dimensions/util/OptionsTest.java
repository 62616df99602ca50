/*
 * Checks how Options reads the server port and the character encoding from system properties. Both
 * properties and the encoding set in code are cleared after each test, so one test's settings
 * cannot leak into the next.
 */
package solsario.adm.dimensions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OptionsTest {

    @AfterEach
    void clear() {
        System.clearProperty(Options.PORT);
        System.clearProperty(Options.CHAR_ENCODING);
        Options.setCharEncoding(null);
    }

    @Test
    void portDefaultsTo671AndOnlyTakesAValidPort() {
        assertEquals(671, Options.getDimensionsPort());
        // The value is trimmed before parsing. 70000 is above the highest TCP port, 65535, and
        // "abc" is not a number, so both fall back to 671.
        System.setProperty(Options.PORT, " 1234 ");
        assertEquals(1234, Options.getDimensionsPort());
        System.setProperty(Options.PORT, "70000");
        assertEquals(671, Options.getDimensionsPort());
        System.setProperty(Options.PORT, "abc");
        assertEquals(671, Options.getDimensionsPort());
    }

    @Test
    void encodingSetInCodeWinsOverPropertyAndDefaultMeansJvmCharset() {
        assertEquals("UTF-8", Options.getCharEncoding());
        System.setProperty(Options.CHAR_ENCODING, "ISO-8859-1");
        assertEquals("ISO-8859-1", Options.getCharEncoding());
        // The value _DEFAULT, set in code, overrides the property and resolves to the JVM's
        // default charset name.
        Options.setCharEncoding("_DEFAULT");
        assertEquals(Charset.defaultCharset().name(), Options.getCharEncoding());
    }
}
