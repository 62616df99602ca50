package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.UploadInclusion;
import com.fenmemex.dmclient.objects.UploadInclusionDetails;

/**
 * Inclusions are looked up by their inclusion string. A null from get means not found, so callers
 * must check it before use.
 */
public interface UploadInclusions extends DimensionsObjectCollection
{
  /*
   * Gets the object.  Returns null if object not found.
   */
  public UploadInclusion get(String inclusion) throws DimensionsRuntimeException;
  
  /*
   * Adds a new upload inclusion and returns new inclusion
   */
  public UploadInclusion add(UploadInclusionDetails details) throws DimensionsRuntimeException;

  /*
   * Removes an upload inclusion and returns inclusion details that was removed
   */
  public UploadInclusionDetails remove(UploadInclusion details) throws DimensionsRuntimeException;
}
