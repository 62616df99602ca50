package solsario.adm.dimensions.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * String checks and normalisation of attribute values, and UTF-8 readers and writers for the
 * files exchanged with the server.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Returns true for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns true for null, "" or a string of white space only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Normalises an id-like value: trimmed, upper-cased and cut to maxLength characters.
     * Null stays null.
     */
    public static String adjustValue(String value, int maxLength) {
        return adjustValue(value, maxLength, true);
    }

    /**
     * Trims the value, upper-cases it when toUpper is set, and cuts it to maxLength characters.
     * Null stays null. For example ("  ab c ", 3, true) gives "AB ".
     */
    public static String adjustValue(String value, int maxLength, boolean toUpper) {
        if (value == null) {
            return null;
        }
        String adjusted = value.trim();
        if (toUpper) {
            adjusted = adjusted.toUpperCase(Locale.ROOT);
        }
        if (maxLength >= 0 && adjusted.length() > maxLength) {
            adjusted = adjusted.substring(0, maxLength);
        }
        return adjusted;
    }

    /**
     * Returns a buffered UTF-8 writer on the stream; closing it closes the stream.
     */
    public static Writer createUTF8EncodingWriter(FileOutputStream out) {
        return new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
    }

    /**
     * Returns a buffered UTF-8 reader on the stream; closing it closes the stream.
     */
    public static Reader createUTF8EncodingReader(FileInputStream in) {
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
