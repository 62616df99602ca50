/*
 * Declares lookup of an upload environment by name, adding only get to what
 * DimensionsObjectCollection declares.
 */
package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.UploadEnvironment;

public interface UploadEnvironments extends DimensionsObjectCollection
{
  /**
   * 
   *Returns the upload environment by name.
   *
   */
  public UploadEnvironment get(String name) throws DimensionsRuntimeException;
}
