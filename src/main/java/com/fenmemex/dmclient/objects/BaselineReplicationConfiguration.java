package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

import java.util.List;

/**
 * A replication configuration for baselines, limited to a set of item types.
 */
public interface BaselineReplicationConfiguration extends DimensionsObject, ReplicationConfiguration
{
   public void addItemType(ItemType itemType) throws DimensionsRuntimeException;
   public void removeItemType(ItemType itemType) throws DimensionsRuntimeException;
   public List getItemTypes() throws DimensionsRuntimeException;
}
