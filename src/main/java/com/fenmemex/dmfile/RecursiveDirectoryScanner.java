package com.fenmemex.dmfile;

public class RecursiveDirectoryScanner {
    public RecursiveDirectoryScanner() {
    }
    public RecursiveDirectoryScanner(String p0, com.fenmemex.dmfile.MSGErrHandler p1) {
    }
    public boolean scan(com.fenmemex.dmfile.DirectoryScannerFileCallback p0) {
        return false;
    }
}
