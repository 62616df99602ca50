package com.fenmemex.dmclient.collections;

/**
 * Collection of the build stages defined in the database.
 */
public interface BuildStages
{
}
