package com.fenmemex.dmclient.objects;

public class LifecycleTransitionDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public LifecycleTransitionDetails() {
    }
    public LifecycleTransitionDetails(com.fenmemex.dmclient.objects.LifecycleTransition p0) {
    }
    public String getFromState() {
        return null;
    }
    public String getToState() {
        return null;
    }
    public boolean getNormal() {
        return false;
    }
    public java.util.List getRoles() {
        return null;
    }
}
