package com.fenmemex.dmclient.collections;

/**
 * Collection of the local subordinates of a replication configuration.
 */
public interface LocalSubordinates
{
}
