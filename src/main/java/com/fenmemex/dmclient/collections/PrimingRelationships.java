package com.fenmemex.dmclient.collections;

public interface PrimingRelationships {
    com.fenmemex.dmclient.objects.PrimingRelationship get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
