package com.fenmemex.dmclient.objects;

public class RequestRelationshipTypeDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public RequestRelationshipTypeDetails() {
    }
    public RequestRelationshipTypeDetails(com.fenmemex.dmclient.objects.RequestRelationshipType p0) {
    }
    public com.fenmemex.dmclient.objects.RelationshipClass getRelationshipClass() {
        return null;
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
}
