package com.fenmemex.dmclient.objects;

public interface Report extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
    com.fenmemex.dmclient.objects.OsType getOs();
}
