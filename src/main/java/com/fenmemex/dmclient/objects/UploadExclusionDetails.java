package com.fenmemex.dmclient.objects;

public class UploadExclusionDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public UploadExclusionDetails() {
    }
    public UploadExclusionDetails(com.fenmemex.dmclient.objects.UploadExclusion p0) {
    }
    public String getFileName() {
        return null;
    }
}
