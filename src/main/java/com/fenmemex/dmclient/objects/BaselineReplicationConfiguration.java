package com.fenmemex.dmclient.objects;

public interface BaselineReplicationConfiguration extends com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.ReplicationConfiguration {
    void addItemType(com.fenmemex.dmclient.objects.ItemType p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void removeItemType(com.fenmemex.dmclient.objects.ItemType p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List getItemTypes() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
