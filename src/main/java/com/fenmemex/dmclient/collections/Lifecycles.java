package com.fenmemex.dmclient.collections;

public interface Lifecycles {
    com.fenmemex.dmclient.objects.Lifecycle get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Lifecycle add(com.fenmemex.dmclient.objects.LifecycleDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleDetails remove(com.fenmemex.dmclient.objects.Lifecycle p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
