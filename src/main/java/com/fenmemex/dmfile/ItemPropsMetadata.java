package com.fenmemex.dmfile;

public class ItemPropsMetadata {
    public ItemPropsMetadata() {
    }
    public void setResolution(int p0) {
    }
}
