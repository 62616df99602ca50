package com.fenmemex.dmfile.metadb;

public class MetadataException extends RuntimeException {
    public MetadataException() {
    }
    public int getMdCode() {
        return 0;
    }
}
