package com.fenmemex.dmclient.api;

public interface RepositoryVersionFileHandler {
    void handleRepositoryVersionFile(com.fenmemex.dmclient.api.RepositoryVersionImpl p0, com.fenmemex.dmclient.api.RepositoryVersionFileImpl p1);
}
