package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

/**
 * A valid relationship from a request type to a related type, with the status attributes that limit
 * it.
 */
public interface ValidRelationshipType extends DimensionsObject
{
   public RequestType getParentType() throws DimensionsRuntimeException;
   public Type getRelatedType() throws DimensionsRuntimeException;
   public AttributeDefinition getMinimumStatusAttribute() throws DimensionsRuntimeException;
   public AttributeDefinition getMaximumStatusAttribute() throws DimensionsRuntimeException;
   public void setMinimumStatusAttribute(AttributeDefinition minimumStatusAttribute)
         throws DimensionsRuntimeException;
   public void setMaximumStatusAttribute(AttributeDefinition maximumStatusAttribute)
         throws DimensionsRuntimeException;
}
