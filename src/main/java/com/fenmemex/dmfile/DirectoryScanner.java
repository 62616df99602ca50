package com.fenmemex.dmfile;

public class DirectoryScanner {
    public DirectoryScanner() {
    }
    public DirectoryScanner(String p0, Object p1, Object p2, Object p3, Object p4, com.fenmemex.dmfile.metadb.MetadataProvider p5) {
    }
    public void setRecursive(boolean p0) {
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
    public void setIncludeSelf(boolean p0) {
    }
}
