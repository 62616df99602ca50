package com.fenmemex.dmclient.collections;

public interface ItemToItemRelationshipTypes {
    com.fenmemex.dmclient.objects.ItemToItemRelationshipType get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
