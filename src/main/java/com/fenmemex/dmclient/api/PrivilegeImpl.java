package com.fenmemex.dmclient.api;

public class PrivilegeImpl {
    public PrivilegeImpl() {
    }
    public PrivilegeImpl(String p0, String p1, String p2, boolean p3) {
    }
    public void addPassedRule(com.fenmemex.dmclient.api.PrivilegeRule p0) {
    }
    public void addFailedRule(com.fenmemex.dmclient.api.PrivilegeRule p0) {
    }
}
