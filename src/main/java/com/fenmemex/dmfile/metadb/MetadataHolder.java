package com.fenmemex.dmfile.metadb;

/**
 * One entry of a ProviderMetadataIterator.
 */
public interface MetadataHolder {

    /** 0 when the metadata was read, otherwise the MetadataException code. */
    int getResult();

    /** The name the metadata is stored under (for merge points, their key). */
    String getBaseName();

    /** The metadata read, or null when getResult() is not 0. */
    Object getMetadata();
}
