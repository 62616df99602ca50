package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.objects.ValidSet;

/**
 * Collection of the valid sets of a product.
 */
public interface ValidSets
{
  public ValidSet get(String name);
}
