package com.fenmemex.dmfile;

/**
 * The versioned properties of a file, sent as a transfer element of their own.
 */
public class VersionedPropertiesToTransfer extends ObjectToTransfer {

    private final VersionedProperties versionedProperties;

    public VersionedPropertiesToTransfer(VersionedProperties versionedProperties) {
        this.versionedProperties = versionedProperties;
    }

    public VersionedProperties getVersionedProperties() {
        return versionedProperties;
    }
}
