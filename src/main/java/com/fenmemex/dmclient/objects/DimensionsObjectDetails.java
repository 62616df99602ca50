package com.fenmemex.dmclient.objects;

/**
 * Common type of the details from which administration objects are created.
 */
public interface DimensionsObjectDetails
{
}
