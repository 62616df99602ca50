package com.fenmemex.dmfile;

public class FileListScanner {
    public FileListScanner() {
    }
    public FileListScanner(com.fenmemex.dmfile.metadb.MetadataProvider p0, com.fenmemex.dmfile.BaseMetadata.MBK_FORMAT p1, String p2, String[] p3, com.fenmemex.dmfile.FileMetadataResults p4, com.fenmemex.dmfile.MSGErrHandler p5) {
    }
    public void setIncludeFiles(boolean p0) {
    }
    public void setIncludeDirs(boolean p0) {
    }
    public void setIncludeMetadata(boolean p0) {
    }
    public boolean scan() {
        return false;
    }
}
