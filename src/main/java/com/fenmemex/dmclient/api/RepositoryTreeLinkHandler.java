package com.fenmemex.dmclient.api;

public interface RepositoryTreeLinkHandler {
    void handleRepositoryEvent(com.fenmemex.dmclient.api.RepositoryTreeLink p0);
}
