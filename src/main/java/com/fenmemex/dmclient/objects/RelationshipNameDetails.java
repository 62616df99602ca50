package com.fenmemex.dmclient.objects;

/**
 * Details of a relationship name to create: its name and description.
 */
public interface RelationshipNameDetails
{
   public String getName();
   public String getDescription();
}
