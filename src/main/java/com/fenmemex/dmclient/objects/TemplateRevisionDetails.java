package com.fenmemex.dmclient.objects;

public class TemplateRevisionDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public TemplateRevisionDetails() {
    }
    public TemplateRevisionDetails(com.fenmemex.dmclient.objects.TemplateRevision p0) {
    }
    public String getTemplateId() {
        return null;
    }
    public String getRevision() {
        return null;
    }
    public String getFilename() {
        return null;
    }
}
