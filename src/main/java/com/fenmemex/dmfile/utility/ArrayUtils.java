package com.fenmemex.dmfile.utility;

/**
 * Helpers on arrays.
 */
public class ArrayUtils {

    public ArrayUtils() {
    }

    /** A new array with the elements of a followed by those of b; a null array counts as empty. */
    public static String[] concat(String[] a, String[] b) {
        String[] x = a != null ? a : new String[0];
        String[] y = b != null ? b : new String[0];
        String[] ret = new String[x.length + y.length];
        System.arraycopy(x, 0, ret, 0, x.length);
        System.arraycopy(y, 0, ret, x.length, y.length);
        return ret;
    }

    /** A new array with the element appended. */
    public static String[] addElement(String[] a, String element) {
        return concat(a, new String[] { element });
    }
}
