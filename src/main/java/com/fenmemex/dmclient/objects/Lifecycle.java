/*
 * Declares a named lifecycle whose states and transitions are returned as collection objects.
 */
package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.collections.LifecycleStates;
import com.fenmemex.dmclient.collections.LifecycleTransitions;

/**
 * A lifecycle: its states and transitions.
 */
public interface Lifecycle extends DimensionsObject
{
   public LifecycleStates getStates();
   public LifecycleTransitions getTransitions();
   public String getName();
}
