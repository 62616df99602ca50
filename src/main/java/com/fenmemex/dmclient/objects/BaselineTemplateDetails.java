package com.fenmemex.dmclient.objects;

public class BaselineTemplateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public BaselineTemplateDetails() {
    }
    public BaselineTemplateDetails(com.fenmemex.dmclient.objects.BaselineTemplate p0) {
    }
    public String getName() {
        return null;
    }
}
