package com.fenmemex.dmfile;

public interface VersionedPropertiesToTransfer {
    com.fenmemex.dmfile.VersionedPropertiesToTransfer.VersionedProperties getVersionedProperties();

    public interface VersionedProperties {
        boolean isEmpty();
        java.util.Map<String, String> getAdded();
        java.util.List<String> getRemoved();
    }
}
