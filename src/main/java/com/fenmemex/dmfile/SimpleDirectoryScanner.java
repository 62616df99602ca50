package com.fenmemex.dmfile;

public class SimpleDirectoryScanner {
    public SimpleDirectoryScanner() {
    }
    public SimpleDirectoryScanner(String p0, com.fenmemex.dmfile.MSGErrHandler p1) {
    }
    public boolean scan(com.fenmemex.dmnet.VfsFileSystemOps.CanDeleteDir_DirEntryCallbackImpl p0) {
        return false;
    }
}
