package com.fenmemex.dmfile;

public class FileMetadataUpdater {
    public FileMetadataUpdater() {
    }
    public FileMetadataUpdater(String p0, com.fenmemex.dmfile.MSGErrHandlerImpl p1) {
    }
}
