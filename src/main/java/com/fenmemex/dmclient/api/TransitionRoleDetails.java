package com.fenmemex.dmclient.api;

public class TransitionRoleDetails {
    public TransitionRoleDetails() {
    }
    public TransitionRoleDetails(String p0, boolean p1, boolean p2) {
    }
    public String getRoleName() {
        return null;
    }
    public Object getOptional() {
        return null;
    }
    public Object getPending() {
        return null;
    }
}
