package com.fenmemex.dmclient.api;

public class AttributeDefinitionsCollection implements com.fenmemex.dmclient.collections.AttributeDefinitions {
    public AttributeDefinitionsCollection() {
    }
    public AttributeDefinitionsCollection(Object p0, Object p1, com.fenmemex.dmclient.api.DimensionsConnectionImpl p2) {
    }
    public com.fenmemex.dmclient.objects.AttributeDefinition get(String p0) {
        return null;
    }
    public java.util.Map getObjectMap() {
        return null;
    }
}
