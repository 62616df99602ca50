package com.fenmemex.dmclient.collections;

import java.util.Iterator;

/**
 * The states of a lifecycle.
 */
public interface LifecycleStates
{
  public Iterator iterator();

  /**
   * Drops the cached states so that they are queried again.
   */
  public void refresh();
}
