package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.FileFormat;
import com.fenmemex.dmclient.objects.FileFormatDetails;

/**
 * Collection of file formats, in the database or assigned to an item type. Formats can be removed
 * either by object or by name.
 */
public interface FileFormats
{
  public FileFormat get(String name) throws DimensionsRuntimeException;
  public FileFormat add(FileFormatDetails details) throws DimensionsRuntimeException;
  public FileFormatDetails remove(String name) throws DimensionsRuntimeException;
  public FileFormatDetails remove(FileFormat object) throws DimensionsRuntimeException;
}
