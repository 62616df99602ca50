package com.fenmemex.dmclient.api;

public class RequestRelationshipTypeImpl implements com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.RequestRelationshipType {
    public RequestRelationshipTypeImpl() {
    }
    public RequestRelationshipTypeImpl(Object p0, Object p1) {
    }
    public com.fenmemex.dmclient.objects.RelationshipClass getRelationshipClass() {
        return null;
    }
    public String getName() {
        return null;
    }
}
