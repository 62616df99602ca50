package com.fenmemex.dmclient.objects;

/**
 * An upload exclusion of an upload project.
 */
public interface UploadExclusion extends DimensionsObject
{
   public String getName();
}
