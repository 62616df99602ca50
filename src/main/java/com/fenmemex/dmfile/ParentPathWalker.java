package com.fenmemex.dmfile;

public class ParentPathWalker {
    public ParentPathWalker() {
    }
    public ParentPathWalker(com.fenmemex.dmfile.metadb.MetadataProvider p0, com.fenmemex.dmfile.BaseMetadata.MBK_FORMAT p1, String p2, String p3, com.fenmemex.dmfile.MSGErrHandler p4) {
    }
    public void setIncludeMetadata(boolean p0) {
    }
    public void setIncludeExistingOnly(boolean p0) {
    }
    public void setIncludeRootPath(boolean p0) {
    }
    public boolean walk(com.fenmemex.dmfile.FileMetadataResults p0, int p1, com.fenmemex.dmfile.IPathnameFilter p2) {
        return false;
    }

    public interface WALK_STYLE {
        int TOP_DOWN = 0;
    }
}
