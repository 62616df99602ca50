package com.fenmemex.dmclient.api;

/**
 * An object that owns a versioned tree, such as a project, stream or baseline.
 */
public interface VersionedTreeObject {
    long getUid();
    String getName();
}
