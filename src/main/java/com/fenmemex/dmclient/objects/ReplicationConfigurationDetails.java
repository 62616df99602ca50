package com.fenmemex.dmclient.objects;

/**
 * Common details of the replication configurations to create: name, description and whether it is
 * enabled.
 */
public interface ReplicationConfigurationDetails extends DimensionsObjectDetails
{
   public String getName();
   public String getDescription();
   public boolean getEnabled();
}
