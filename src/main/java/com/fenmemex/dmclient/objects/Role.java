package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

/**
 * A role defined in the database, with its description.
 */
public interface Role extends DimensionsObject
{
   public String getName() throws DimensionsRuntimeException;
   public String getDescription() throws DimensionsRuntimeException;
   public void setDescription(String description) throws DimensionsRuntimeException;
}
