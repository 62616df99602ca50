package com.fenmemex.dmfile;

public interface VersionedProperties {
    java.util.Map<String, String> getAdded();
}
