package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.LifecycleTransition;
import com.fenmemex.dmclient.objects.LifecycleTransitionDetails;

import java.util.Iterator;

/**
 * Collection of the transitions of a lifecycle. A transition is named by its from and to states.
 */
public interface LifecycleTransitions
{
  public Iterator iterator();
  public LifecycleTransition get(String name) throws DimensionsRuntimeException;

  /**
   * Gets the transition from one state to another.
   */
  public LifecycleTransition get(String fromState, String toState) throws DimensionsRuntimeException;

  public LifecycleTransition add(LifecycleTransitionDetails details) throws DimensionsRuntimeException;
  public LifecycleTransitionDetails remove(String fromState, String toState)
      throws DimensionsRuntimeException;
  public LifecycleTransitionDetails remove(LifecycleTransition object) throws DimensionsRuntimeException;
}
