package com.fenmemex.dmclient.collections;

public interface Types {
    com.fenmemex.dmclient.objects.Type get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Type add(com.fenmemex.dmclient.objects.TypeDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.DimensionsObjectDetails remove(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TypeDetails remove(com.fenmemex.dmclient.objects.Type p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
