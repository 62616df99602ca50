package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

/**
 * A revision of a lifecycle image, which can be imported from and exported to a file.
 */
public interface LifecycleImageRevision
{
   public String getRevision() throws DimensionsRuntimeException;
   public String getCreatedBy() throws DimensionsRuntimeException;
   public String getCreationDate() throws DimensionsRuntimeException;
   public String getLastImportedBy() throws DimensionsRuntimeException;
   public String getLastImportDate() throws DimensionsRuntimeException;

   /**
    * Imports the image from the named file.
    */
   public void importFile(String filename) throws DimensionsRuntimeException;

   /**
    * Exports the image to the named file.
    */
   public void exportFile(String filename) throws DimensionsRuntimeException;
}
