package com.fenmemex.dmfile.metadb;

/**
 * Walks the metadata entries of one kind stored for a directory.
 */
public interface ProviderMetadataIterator {
    boolean hasNext();
    MetadataHolder next();
}
