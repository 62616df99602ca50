package com.fenmemex.dmclient.collections;

/**
 * Collection of the replication configurations of the database.
 */
public interface ReplicationConfigurations
{
}
