package com.fenmemex.dmclient.api;

public class LifecycleImpl implements com.fenmemex.dmclient.objects.Lifecycle, com.fenmemex.dmclient.objects.DimensionsObject {
    public LifecycleImpl() {
    }
    public LifecycleImpl(solsario.adm.dimensions.objects.core.AdmObject p0, Object p1) {
    }
    public com.fenmemex.dmclient.collections.LifecycleStates getStates() {
        return null;
    }
    public com.fenmemex.dmclient.collections.LifecycleTransitions getTransitions() {
        return null;
    }
    public String getName() {
        return null;
    }
}
