package com.fenmemex.dmclient.collections;

public interface LifecycleTransitions {
    java.util.Iterator iterator();
    com.fenmemex.dmclient.objects.LifecycleTransition get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleTransition get(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleTransition add(com.fenmemex.dmclient.objects.LifecycleTransitionDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleTransitionDetails remove(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleTransitionDetails remove(com.fenmemex.dmclient.objects.LifecycleTransition p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
