package com.fenmemex.dmclient.api;

/**
 * Callback that receives tree links one at a time, as a versioned repository query streams them.
 */
public interface RepositoryTreeLinkHandler {
    void handleRepositoryEvent(RepositoryTreeLink treeLink);
}
