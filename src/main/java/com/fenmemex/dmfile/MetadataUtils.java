package com.fenmemex.dmfile;

public class MetadataUtils {
    public MetadataUtils() {
    }
    public static Object toSafeUpper(String p0, boolean p1) {
        return null;
    }
    public static byte[] computeChecksum(java.io.FileInputStream p0, int p1) {
        return null;
    }
    public static boolean isProjectRoot(com.fenmemex.dmfile.metadb.MetadataProvider p0, java.io.File p1) {
        return false;
    }
}
