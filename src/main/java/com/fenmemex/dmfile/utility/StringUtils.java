package com.fenmemex.dmfile.utility;

/**
 * Helpers on strings.
 */
public class StringUtils {

    public StringUtils() {
    }

    /** Whether the string is null or has no characters. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
