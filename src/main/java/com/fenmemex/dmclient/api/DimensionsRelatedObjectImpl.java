package com.fenmemex.dmclient.api;

public class DimensionsRelatedObjectImpl implements com.fenmemex.dmclient.api.DimensionsRelatedObject {
    public DimensionsRelatedObjectImpl() {
    }
    public DimensionsRelatedObjectImpl(com.fenmemex.dmclient.objects.DimensionsObject p0, Object p1) {
    }
    public com.fenmemex.dmclient.api.DimensionsArObject getObject() {
        return null;
    }
}
