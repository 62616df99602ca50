package com.fenmemex.dmclient.api;

public interface RepositoryVersionHandler {
    void handleRepositoryVersion(com.fenmemex.dmclient.api.RepositoryVersion p0);
}
