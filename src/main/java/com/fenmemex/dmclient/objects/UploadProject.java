/*
 * Read-only view of an upload project: its name, its exclusions and inclusions as collections, its
 * upload environment, the owning product's name and an extension string. Only getUploadEnvironment
 * and getExtension declare no DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.collections.UploadExclusions;
import com.fenmemex.dmclient.collections.UploadInclusions;

/**
 * An upload project: its exclusions, inclusions, environment and owning product.
 */
public interface UploadProject extends DimensionsObject
{
   public String getName() throws DimensionsRuntimeException;
   public UploadExclusions getExclusions() throws DimensionsRuntimeException;
   public UploadInclusions getInclusions() throws DimensionsRuntimeException;
   public UploadEnvironment getUploadEnvironment();
   public String getOwingProductName() throws DimensionsRuntimeException;
   public String getExtension();
}
