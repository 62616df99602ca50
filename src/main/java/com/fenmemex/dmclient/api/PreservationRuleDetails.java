package com.fenmemex.dmclient.api;

public class PreservationRuleDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public PreservationRuleDetails() {
    }
    public PreservationRuleDetails(com.fenmemex.dmclient.api.PreservationRule p0) {
    }
    public String getTypeName() {
        return null;
    }
    public Object getRule() {
        return null;
    }
}
