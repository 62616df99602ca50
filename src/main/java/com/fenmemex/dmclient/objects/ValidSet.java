package com.fenmemex.dmclient.objects;

public interface ValidSet extends com.fenmemex.dmclient.objects.DimensionsObject {
    void save();
    int getColumnCount();
    String getName();
}
