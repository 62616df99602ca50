package com.fenmemex.dmclient.objects;

public class ItemReplicationConfigurationDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails, com.fenmemex.dmclient.objects.ReplicationConfigurationDetails {
    public ItemReplicationConfigurationDetails() {
    }
    public ItemReplicationConfigurationDetails(com.fenmemex.dmclient.objects.ItemReplicationConfiguration p0) {
    }
    public java.util.List getBranches() {
        return null;
    }
    public boolean containsBranch(String p0) {
        return false;
    }
    public void removeBranch(String p0) {
    }
    public String getName() {
        return null;
    }
    public String getProjectId() {
        return null;
    }
    public void addBranch(com.fenmemex.dmclient.api.VersionBranchImpl p0) {
    }
    public String getDescription() {
        return null;
    }
    public boolean getEnabled() {
        return false;
    }
}
