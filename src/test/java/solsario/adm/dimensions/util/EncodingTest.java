/*
 * Checks Encoding's quoting rules. escapeSpec leaves plain spec text bare and quotes the rest, so
 * parseSpecList can split a comma-joined list back into the same parts. escapeDMCLI quotes even a
 * plain id and escapes with '@'. splitRevision cuts at '#'.
 */
package solsario.adm.dimensions.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EncodingTest {

    @Test
    void escapedSpecsSplitBackIntoTheirComponents() {
        // Covers a comma, double quotes, '@', an empty part and a blank, each of which would break
        // a plain split on commas.
        List<String> parts = Arrays.asList("PLAIN", "with,comma", "say \"hi\"", "a@b", "", "x y");
        StringBuilder spec = new StringBuilder();
        for (String part : parts) {
            if (spec.length() > 0) {
                spec.append(',');
            }
            spec.append(Encoding.escapeSpec(part));
        }
        assertEquals(parts, Encoding.parseSpecList(spec.toString()));
    }

    @Test
    void quotingOnlyWhereNeeded() {
        assertEquals("PROD:ITEM.A-SRC;1", Encoding.escapeSpec("PROD:ITEM.A-SRC;1"));
        assertEquals("\"my file.txt\"", Encoding.escapeSpec("my file.txt"));
        assertEquals("\"ID\"", Encoding.escapeDMCLI("ID"));
        // Inside the quotes each double quote and each '@' gets an '@' in front: "hi" becomes
        // @"hi@" and @ becomes @@.
        assertEquals("\"say @\"hi@\" @@ once\"", Encoding.escapeDMCLI("say \"hi\" @ once"));
    }

    @Test
    void splitRevisionSeparatesBranchAtHash() {
        // Without '#' the branch is null and the whole text is the revision; a trailing '#' gives
        // a null revision, not an empty one.
        assertArrayEquals(new String[] { "main", "3" }, Encoding.splitRevision("main#3"));
        assertArrayEquals(new String[] { null, "1.2" }, Encoding.splitRevision("1.2"));
        assertArrayEquals(new String[] { "main", null }, Encoding.splitRevision("main#"));
    }
}
