package com.fenmemex.dmclient.api;

public interface ValidRelationshipTypes {
    com.fenmemex.dmclient.objects.ValidRelationshipType get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
