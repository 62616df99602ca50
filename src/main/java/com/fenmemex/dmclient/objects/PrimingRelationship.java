package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

import java.util.List;

/**
 * A priming relationship between two request types: which type can be primed from which, and how
 * attributes map.
 */
public interface PrimingRelationship extends DimensionsObject
{
   public RequestType getParentType() throws DimensionsRuntimeException;
   public RequestType getPrimeableType() throws DimensionsRuntimeException;

   /**
    * Maps an attribute of the parent type to an attribute of the primed type.
    */
   public void addMapping(String fromAttributeName, String toAttributeName) throws DimensionsRuntimeException;

   public void deleteMapping(String fromAttributeName, String toAttributeName)
         throws DimensionsRuntimeException;
   public List getAttributeMappings() throws DimensionsRuntimeException;
}
