package com.fenmemex.dmclient.collections;

/**
 * Collection of the attribute definitions of the base database, as the database admin gives them.
 */
public interface BaseDatabaseAttributeDefinitions
{
}
