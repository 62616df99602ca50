package com.fenmemex.dmclient.objects;

public interface LifecycleTransition extends com.fenmemex.dmclient.objects.DimensionsObject {
    java.util.List getTransitionRoles() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getFromState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getToState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getNormal() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void addRole(String p0, boolean p1, boolean p2) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void removeRole(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void updateRole(String p0, boolean p1, boolean p2) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
