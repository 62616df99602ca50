package com.fenmemex.dmfile;

public class FileMetadataUpdaterFromDirMetadata {
    public FileMetadataUpdaterFromDirMetadata() {
    }
    public FileMetadataUpdaterFromDirMetadata(String p0, com.fenmemex.dmfile.DirectoryMetadata p1, String p2, String p3, com.fenmemex.dmfile.MSGErrHandler p4) {
    }
}
