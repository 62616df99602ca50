package com.fenmemex.dmclient.api;

public class UploadInclusionsCollection implements com.fenmemex.dmclient.collections.UploadInclusions {
    public UploadInclusionsCollection() {
    }
    public UploadInclusionsCollection(com.fenmemex.dmclient.api.UploadProjectImpl p0, com.fenmemex.dmclient.api.DimensionsConnectionImpl p1) {
    }
    public com.fenmemex.dmclient.objects.UploadInclusion get(String p0) {
        return null;
    }
    public com.fenmemex.dmclient.objects.UploadInclusion add(com.fenmemex.dmclient.objects.UploadInclusionDetails p0) {
        return null;
    }
    public com.fenmemex.dmclient.objects.UploadInclusionDetails remove(com.fenmemex.dmclient.objects.UploadInclusion p0) {
        return null;
    }
}
