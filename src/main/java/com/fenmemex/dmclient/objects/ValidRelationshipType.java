package com.fenmemex.dmclient.objects;

public interface ValidRelationshipType extends com.fenmemex.dmclient.objects.DimensionsObject {
    com.fenmemex.dmclient.objects.RequestType getParentType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Type getRelatedType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.AttributeDefinition getMinimumStatusAttribute() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.AttributeDefinition getMaximumStatusAttribute() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setMinimumStatusAttribute(com.fenmemex.dmclient.objects.AttributeDefinition p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setMaximumStatusAttribute(com.fenmemex.dmclient.objects.AttributeDefinition p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
