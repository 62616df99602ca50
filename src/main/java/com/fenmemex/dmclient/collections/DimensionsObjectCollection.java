package com.fenmemex.dmclient.collections;

/**
 * Common type of the collections of administration objects.
 */
public interface DimensionsObjectCollection
{
}
