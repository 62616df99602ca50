package com.fenmemex.dmfile;

public class DirectoryPropsMetadata {
    public DirectoryPropsMetadata() {
    }
    public void setResolution(int p0) {
    }
}
