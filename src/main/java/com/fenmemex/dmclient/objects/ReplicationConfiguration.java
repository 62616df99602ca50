package com.fenmemex.dmclient.objects;

public interface ReplicationConfiguration extends com.fenmemex.dmclient.objects.DimensionsObject {
    com.fenmemex.dmclient.objects.TypeScope getScope() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getName();
}
