package com.fenmemex.dmclient.objects;

/**
 * A relationship type between requests, of a relationship class.
 */
public interface RequestRelationshipType
{
   public RelationshipClass getRelationshipClass();
   public String getName();
}
