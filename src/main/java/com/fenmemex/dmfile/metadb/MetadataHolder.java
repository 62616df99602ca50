package com.fenmemex.dmfile.metadb;

public interface MetadataHolder {
    int getResult();
    String getBaseName();
    Object getMetadata();
}
