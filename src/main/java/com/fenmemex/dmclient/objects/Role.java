package com.fenmemex.dmclient.objects;

public interface Role extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getDescription() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setDescription(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
