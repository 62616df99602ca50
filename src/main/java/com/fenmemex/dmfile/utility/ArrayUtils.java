package com.fenmemex.dmfile.utility;

public class ArrayUtils {
    public ArrayUtils() {
    }
    public static String[] concat(String[] p0, String[] p1) {
        return null;
    }
    public static String[] addElement(String[] p0, String p1) {
        return null;
    }
}
