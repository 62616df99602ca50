package com.fenmemex.dmclient.objects;

public class RoleDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public RoleDetails() {
    }
    public RoleDetails(com.fenmemex.dmclient.objects.Role p0) {
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
}
