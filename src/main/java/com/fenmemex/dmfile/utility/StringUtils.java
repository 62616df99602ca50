package com.fenmemex.dmfile.utility;

public class StringUtils {
    public StringUtils() {
    }
    public static boolean isEmpty(String p0) {
        return false;
    }
}
