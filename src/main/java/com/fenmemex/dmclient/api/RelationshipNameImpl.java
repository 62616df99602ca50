package com.fenmemex.dmclient.api;

public class RelationshipNameImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public RelationshipNameImpl() {
    }
    public RelationshipNameImpl(solsario.adm.dimensions.objects.RelationshipName p0, com.fenmemex.dmclient.api.DimensionsConnectionImpl p1) {
    }
}
