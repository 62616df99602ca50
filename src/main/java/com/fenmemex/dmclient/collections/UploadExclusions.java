package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.UploadExclusion;
import com.fenmemex.dmclient.objects.UploadExclusionDetails;

/**
 * Exclusions are looked up by their exclusion string. A null from get means not found, so callers
 * must check it before use.
 */
public interface UploadExclusions extends DimensionsObjectCollection
{
  /*
   * Gets the object.  Returns null if object not found.
   */
  public UploadExclusion get(String exclusion) throws DimensionsRuntimeException;
  
  /*
   * Adds a new upload exclusion and returns new exclusion
   */
  public UploadExclusion add(UploadExclusionDetails details) throws DimensionsRuntimeException;

  /*
   * Removes an upload exclusion and returns exclusion details that was removed
   */
  public UploadExclusionDetails remove(UploadExclusion details) throws DimensionsRuntimeException;
}
