package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.objects.DimensionsObject;

/**
 * Collection of attribute definitions, keyed by name.
 */
public interface AttributeDefinitions
{
  public DimensionsObject get(String name);
}
