package com.fenmemex.dmclient.objects;

public class LifecycleDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public LifecycleDetails() {
    }
    public LifecycleDetails(com.fenmemex.dmclient.objects.Lifecycle p0) {
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public com.fenmemex.dmclient.objects.Product getBasedOn() {
        return null;
    }
}
