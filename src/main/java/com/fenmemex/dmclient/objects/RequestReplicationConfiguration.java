package com.fenmemex.dmclient.objects;

public interface RequestReplicationConfiguration extends com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.ReplicationConfiguration {
}
