package com.fenmemex.dmfile;

public interface DirectoryScannerFileCallback {
    int invoke(String p0, java.io.File p1);
}
