package com.fenmemex.dmclient.api;

public class RelationshipNamesCollection implements com.fenmemex.dmclient.collections.RelationshipNames {
    public RelationshipNamesCollection() {
    }
    public RelationshipNamesCollection(com.fenmemex.dmclient.api.DimensionsDatabaseAdminImpl p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
