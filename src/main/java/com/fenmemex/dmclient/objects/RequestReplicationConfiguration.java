package com.fenmemex.dmclient.objects;

/**
 * A replication configuration for requests.
 */
public interface RequestReplicationConfiguration extends DimensionsObject, ReplicationConfiguration
{
}
