package com.fenmemex.dmclient.api;

public class PreservationPolicyDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public PreservationPolicyDetails() {
    }
    public PreservationPolicyDetails(com.fenmemex.dmclient.api.PreservationPolicy p0) {
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public String getDefaultRule() {
        return null;
    }
}
