package com.fenmemex.dmclient.objects;

/**
 * A release template of a product.
 */
public interface ReleaseTemplate extends DimensionsObject
{
   public String getName();
}
