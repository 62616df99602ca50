package com.fenmemex.dmclient.api;

/**
 * Callback that receives the files of repository versions one at a time, as a versioned repository
 * query streams them.
 */
public interface RepositoryVersionFileHandler {
    void handleRepositoryVersionFile(RepositoryVersionImpl repositoryVersion, RepositoryVersionFileImpl file);
}
