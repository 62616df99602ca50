package com.fenmemex.dmclient.collections;

public interface RequestRelationshipTypes {
    com.fenmemex.dmclient.objects.RequestRelationshipType get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RequestRelationshipType add(com.fenmemex.dmclient.objects.RequestRelationshipTypeDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.DimensionsObjectDetails remove(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RequestRelationshipTypeDetails remove(com.fenmemex.dmclient.objects.RequestRelationshipType p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.DimensionsObjectDetails remove(com.fenmemex.dmclient.objects.DimensionsObject p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
