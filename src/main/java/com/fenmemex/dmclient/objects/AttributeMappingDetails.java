package com.fenmemex.dmclient.objects;

public class AttributeMappingDetails {
    public AttributeMappingDetails() {
    }
    public AttributeMappingDetails(String p0, String p1) {
    }
    public String getFromAttributeName() {
        return null;
    }
    public String getToAttributeName() {
        return null;
    }
}
