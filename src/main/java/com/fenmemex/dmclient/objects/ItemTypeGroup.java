package com.fenmemex.dmclient.objects;

public interface ItemTypeGroup extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
