package com.fenmemex.dmclient.objects;

public class VersionBranchDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public VersionBranchDetails() {
    }
    public VersionBranchDetails(com.fenmemex.dmclient.objects.VersionBranch p0) {
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public Object getLocked() {
        return null;
    }
}
