package com.fenmemex.dmclient.objects;

public interface Role extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getDescription() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setDescription(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    default int getRolesTotal() {
        return 0;
    }
    default String getRoleUser(int p0) {
        return null;
    }
    default String getRoleCap(int p0) {
        return null;
    }
    default String getRoleName(int p0) {
        return null;
    }
    default String getRoleUserFullName(int p0) {
        return null;
    }
    default String getRoleAssign(int p0) {
        return null;
    }
    default String getRoleWorksetName(int p0) {
        return null;
    }
}
