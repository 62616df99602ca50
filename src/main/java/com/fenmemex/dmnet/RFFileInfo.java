package com.fenmemex.dmnet;

public interface RFFileInfo {
    byte[] toBuffer(int p0);
    int getFileFormat();
}
