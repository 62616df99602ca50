package com.fenmemex.dmclient.api;

public interface RepositoryPathStatusHandler {
    void handleRepositoryPathStatus(com.fenmemex.dmclient.api.RepositoryPathStatusImpl p0);
}
