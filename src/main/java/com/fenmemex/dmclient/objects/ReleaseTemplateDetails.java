package com.fenmemex.dmclient.objects;

public class ReleaseTemplateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ReleaseTemplateDetails() {
    }
    public ReleaseTemplateDetails(com.fenmemex.dmclient.objects.ReleaseTemplate p0) {
    }
    public String getName() {
        return null;
    }
}
