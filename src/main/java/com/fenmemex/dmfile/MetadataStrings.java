package com.fenmemex.dmfile;

public class MetadataStrings {
    public MetadataStrings() {
    }
    public static String write(Object p0, int p1, com.fenmemex.dmfile.BaseMetadata.MBK_FORMAT p2) {
        return null;
    }
    public static com.fenmemex.dmfile.DirectoryMetadata readDirectoryMetadata(String p0) {
        return null;
    }
    public static com.fenmemex.dmfile.ItemMetadata readItemMetadata(String p0) {
        return null;
    }
    public static com.fenmemex.dmfile.WorkAreaMetadata readWorkAreaMetadata(String p0) {
        return null;
    }
    public static com.fenmemex.dmfile.MergePointMetadata readMergePointMetadata(String p0) {
        return null;
    }
    public static Object read(String p0) {
        return null;
    }
}
