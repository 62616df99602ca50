package com.fenmemex.dmclient.objects;

/**
 * A relationship type between two item types.
 */
public interface ItemToItemRelationshipType
{
}
