package com.fenmemex.dmfile;

public class MetadataHelper {
    public MetadataHelper() {
    }
    public static byte[] parseHexBytes(String p0) {
        return null;
    }
    public static String parseHexString(String p0) {
        return null;
    }
    public static String makeHexBytes(byte[] p0, boolean p1) {
        return null;
    }
    public static String makeTime(java.util.Date p0) {
        return null;
    }
}
