package com.fenmemex.dmclient.objects;

/**
 * A version branch defined in the database.
 */
public interface VersionBranch extends DimensionsObject
{
   public String getName();
}
