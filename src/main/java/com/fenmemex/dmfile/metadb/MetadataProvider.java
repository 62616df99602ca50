package com.fenmemex.dmfile.metadb;

public class MetadataProvider {
    public MetadataProvider() {
    }
    public static com.fenmemex.dmfile.metadb.MetadataProvider providerFor(String p0, Boolean p1) {
        return null;
    }
    public int write(String p0, Object p1) {
        return 0;
    }
    public void close() {
    }
    public static com.fenmemex.dmfile.metadb.MetadataProvider providerFor(String p0, boolean p1, Object p2) {
        return null;
    }
    public com.fenmemex.dmfile.WorkAreaMetadata getWorkAreaMetadata(String p0) {
        return null;
    }
    public com.fenmemex.dmfile.DirectoryMetadata getDirectoryMetadata(String p0) {
        return null;
    }
    public void deleteMergePointMetadata(String p0, String p1) {
    }
    public com.fenmemex.dmfile.ItemMetadata getItemMetadata(String p0) {
        return null;
    }
    public Object metadataDirname() {
        return null;
    }
    public static com.fenmemex.dmfile.metadb.MetadataProvider providerFor(String p0, Boolean p1, com.fenmemex.dmfile.MSGErrHandler p2) {
        return null;
    }
    public boolean isMetadataDir(String p0) {
        return false;
    }
    public void removeMetadata(int p0, String p1) {
    }
    public static int findWorkareaRoot(java.io.File p0, com.fenmemex.dmfile.dto.Unit<java.io.File> p1) {
        return 0;
    }
    public boolean metadataExists(int p0, String p1) {
        return false;
    }
    public com.fenmemex.dmfile.metadb.ProviderMetadataIterator getIterator(int p0, String p1) {
        return null;
    }
}
