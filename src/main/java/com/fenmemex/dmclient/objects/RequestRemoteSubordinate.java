package com.fenmemex.dmclient.objects;

/**
 * A remote subordinate of a request replication configuration.
 */
public interface RequestRemoteSubordinate extends RemoteSubordinate {
}
