package com.fenmemex.dmclient.objects;

/**
 * A group of item types of a product.
 */
public interface ItemTypeGroup extends DimensionsObject
{
   public String getName();
}
