package com.fenmemex.dmclient.collections;

/**
 * Collection of the version branches defined in the database.
 */
public interface VersionBranches
{
}
