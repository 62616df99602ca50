package com.fenmemex.dmclient.objects;

public interface BuildProject extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
