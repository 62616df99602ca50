package com.fenmemex.dmclient.api;

/**
 * Callback that receives repository versions one at a time, as a versioned repository query streams
 * them.
 */
public interface RepositoryVersionHandler {
    void handleRepositoryVersion(RepositoryVersion repositoryVersion);
}
