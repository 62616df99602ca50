package com.fenmemex.dmclient.objects;

public interface AttributeBlock extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
