package com.fenmemex.dmclient.api;

public class PrivilegeRuleImpl implements com.fenmemex.dmclient.api.PrivilegeRule {
    public PrivilegeRuleImpl() {
    }
    public PrivilegeRuleImpl(String p0, String p1, String p2, String p3) {
    }
}
