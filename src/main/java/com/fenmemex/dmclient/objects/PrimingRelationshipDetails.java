package com.fenmemex.dmclient.objects;

public class PrimingRelationshipDetails {
    public PrimingRelationshipDetails() {
    }
    public PrimingRelationshipDetails(com.fenmemex.dmclient.objects.PrimingRelationship p0) {
    }
    public java.util.List getAttributeMappings() {
        return null;
    }
    public com.fenmemex.dmclient.objects.RequestType getPrimeableType() {
        return null;
    }
}
