package com.fenmemex.dmclient.api;

/**
 * Callback that receives change sets one at a time as a versioned repository query streams them.
 */
public interface DimensionsChangeSetHandler {
    void handleChangeSet(DimensionsChangeSet changeSet);
}
