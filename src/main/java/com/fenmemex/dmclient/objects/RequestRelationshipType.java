package com.fenmemex.dmclient.objects;

public interface RequestRelationshipType {
    com.fenmemex.dmclient.objects.RelationshipClass getRelationshipClass();
    String getName();
}
