package com.fenmemex.dmclient.collections;

/**
 * Collection of the item type groups of a product.
 */
public interface ItemTypeGroups
{
}
