package com.fenmemex.dmclient.api;

public interface DimensionsRelatedObject {
    com.fenmemex.dmclient.api.DimensionsArObject getObject();
}
