package com.fenmemex.dmclient.collections;

/**
 * Collection of the remote subordinates of a replication configuration.
 */
public interface RemoteSubordinates
{
}
