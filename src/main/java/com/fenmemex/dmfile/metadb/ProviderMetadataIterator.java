package com.fenmemex.dmfile.metadb;

public interface ProviderMetadataIterator {
    boolean hasNext();
    com.fenmemex.dmfile.metadb.MetadataHolder next();
}
