package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipType;

/**
 * Collection of the item to item relationship types of an item type.
 */
public interface ItemToItemRelationshipTypes
{
  /**
   * Gets the relationship type by the spec of its related types.
   */
  public ItemToItemRelationshipType get(String relatedTypeSpecs) throws DimensionsRuntimeException;
}
