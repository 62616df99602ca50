package com.fenmemex.dmclient.objects;

public class BuildProjectDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public BuildProjectDetails() {
    }
    public BuildProjectDetails(com.fenmemex.dmclient.objects.BuildProject p0) {
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
}
