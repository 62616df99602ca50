package com.fenmemex.dmclient.collections;

/**
 * Collection of the relationship names defined in the database.
 */
public interface RelationshipNames
{
}
