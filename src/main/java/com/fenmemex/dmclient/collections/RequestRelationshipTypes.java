/*
 * Declares lookup, creation and three removal overloads for request relationship types, each
 * reporting failure as DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.RequestRelationshipType;
import com.fenmemex.dmclient.objects.RequestRelationshipTypeDetails;

/**
 * Collection of the request relationship types of a product. Types can be removed by object or by
 * name.
 */
public interface RequestRelationshipTypes
{
  public RequestRelationshipType get(String name) throws DimensionsRuntimeException;
  /**
   * Creates a type from the given details and returns the new type object.
   */
  public RequestRelationshipType add(RequestRelationshipTypeDetails relTypeDetails)
      throws DimensionsRuntimeException;
  public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException;
  public RequestRelationshipTypeDetails remove(RequestRelationshipType reltype)
      throws DimensionsRuntimeException;
  /**
   * Java picks the remove overload from the argument's static type at compile time, so an argument
   * typed as DimensionsObject comes here, not to the RequestRelationshipType overload.
   */
  public DimensionsObjectDetails remove(DimensionsObject dimensionsObject) throws DimensionsRuntimeException;
}
