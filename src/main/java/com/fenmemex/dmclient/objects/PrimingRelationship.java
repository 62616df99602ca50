package com.fenmemex.dmclient.objects;

public interface PrimingRelationship extends com.fenmemex.dmclient.objects.DimensionsObject {
    com.fenmemex.dmclient.objects.RequestType getParentType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RequestType getPrimeableType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void addMapping(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void deleteMapping(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List getAttributeMappings() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
