package com.fenmemex.dmclient.objects;

public interface ReleaseTemplate extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
