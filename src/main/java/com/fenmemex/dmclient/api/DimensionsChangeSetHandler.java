package com.fenmemex.dmclient.api;

public interface DimensionsChangeSetHandler {
    void handleChangeSet(com.fenmemex.dmclient.api.DimensionsChangeSet p0);
}
