package com.fenmemex.dmclient.objects;

public interface ItemReplicationConfiguration extends com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.ReplicationConfiguration {
    Object getLocalSubordinates();
}
