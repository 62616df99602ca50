package com.fenmemex.dmclient.objects;

public class ItemRemoteSubordinateDetails extends com.fenmemex.dmclient.objects.RemoteSubordinateDetails {
    public ItemRemoteSubordinateDetails() {
    }
    public ItemRemoteSubordinateDetails(com.fenmemex.dmclient.objects.ItemRemoteSubordinate p0) {
    }
    public String getProjectId() {
        return null;
    }
    public boolean getReplicatesBranchesBack() {
        return false;
    }
    public java.util.List getBranches() {
        return null;
    }
}
