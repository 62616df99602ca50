package com.fenmemex.dmclient.collections;

public interface AttributeDefinitions {
    com.fenmemex.dmclient.objects.DimensionsObject get(String p0);
}
