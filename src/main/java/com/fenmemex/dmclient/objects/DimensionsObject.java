package com.fenmemex.dmclient.objects;

/**
 * Common type of the administration objects.
 */
public interface DimensionsObject
{
}
