package com.fenmemex.dmclient.objects;

/**
 * The replication settings of the database, as the database admin gives them.
 */
public interface Replication
{
}
