package com.fenmemex.dmclient.objects;

public interface Lifecycle extends com.fenmemex.dmclient.objects.DimensionsObject {
    com.fenmemex.dmclient.collections.LifecycleStates getStates();
    com.fenmemex.dmclient.collections.LifecycleTransitions getTransitions();
    String getName();
}
