package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.PrimingRelationship;

/**
 * Collection of the priming relationships of a request type.
 */
public interface PrimingRelationships
{
  public PrimingRelationship get(String name) throws DimensionsRuntimeException;
}
