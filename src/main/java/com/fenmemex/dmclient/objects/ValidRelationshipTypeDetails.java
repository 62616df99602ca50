package com.fenmemex.dmclient.objects;

public class ValidRelationshipTypeDetails {
    public ValidRelationshipTypeDetails() {
    }
    public ValidRelationshipTypeDetails(com.fenmemex.dmclient.objects.ValidRelationshipType p0) {
    }
    public com.fenmemex.dmclient.objects.Type getRelatedType() {
        return null;
    }
    public com.fenmemex.dmclient.objects.AttributeDefinition getMinimumStatusAttribute() {
        return null;
    }
    public com.fenmemex.dmclient.objects.AttributeDefinition getMaximumStatusAttribute() {
        return null;
    }
}
