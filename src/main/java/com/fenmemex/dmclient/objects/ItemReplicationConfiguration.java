package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.collections.LocalSubordinates;

/**
 * A replication configuration for the items of a project (workset).
 */
public interface ItemReplicationConfiguration extends DimensionsObject, ReplicationConfiguration {
    LocalSubordinates getLocalSubordinates();
}
