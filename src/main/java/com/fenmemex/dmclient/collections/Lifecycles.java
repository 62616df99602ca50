package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.LifecycleDetails;

/**
 * Collection of the lifecycles defined in the database. Each operation reports failure as
 * DimensionsRuntimeException.
 */
public interface Lifecycles
{
  public Lifecycle get(String name) throws DimensionsRuntimeException;
  public Lifecycle add(LifecycleDetails details) throws DimensionsRuntimeException;
  public LifecycleDetails remove(Lifecycle object) throws DimensionsRuntimeException;
}
