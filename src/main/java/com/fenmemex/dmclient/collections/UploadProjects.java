package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.UploadProject;

/**
 * This interface declares only lookup of an upload project by its name.
 */
public interface UploadProjects extends DimensionsObjectCollection
{
  /**
   * 
   *Gets the upload project which is known by the name.
   *
   */
  public UploadProject get(String name) throws DimensionsRuntimeException;
}
