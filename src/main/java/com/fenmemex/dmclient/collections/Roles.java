package com.fenmemex.dmclient.collections;

public interface Roles {
    com.fenmemex.dmclient.objects.Role get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Role add(com.fenmemex.dmclient.objects.RoleDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.DimensionsObjectDetails remove(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RoleDetails remove(com.fenmemex.dmclient.objects.Role p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
