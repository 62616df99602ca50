package com.fenmemex.dmfile;

public class StringPath {
    public StringPath() {
    }
    public static boolean isNullorEmpty(String p0) {
        return false;
    }
    public static boolean pathEndsWith(String p0, String p1, int p2) {
        return false;
    }
    public static String appendPath(String p0, String p1) {
        return null;
    }
    public static boolean isTerminated(String p0) {
        return false;
    }
    public static String normalize(String p0, boolean p1, boolean p2) {
        return null;
    }
    public static String terminate(String p0) {
        return null;
    }
    public static String join(java.util.List<String> p0, String p1) {
        return null;
    }
    public static boolean pathStartsWith(String p0, String p1, int p2) {
        return false;
    }
    public static String terminateWith(String p0, int p1) {
        return null;
    }
}
