package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeDetails;

/**
 * Collection of the types of a product of one scope. Types can be removed by object or by name.
 */
public interface Types
{
  public Type get(String name) throws DimensionsRuntimeException;
  public Type add(TypeDetails details) throws DimensionsRuntimeException;
  public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException;
  public TypeDetails remove(Type object) throws DimensionsRuntimeException;
}
