package com.fenmemex.dmclient.objects;

public class LocalSubordinateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public LocalSubordinateDetails() {
    }
    public LocalSubordinateDetails(com.fenmemex.dmclient.objects.LocalSubordinate p0) {
    }
    public java.util.List getBranches() {
        return null;
    }
    public boolean containsBranch(String p0) {
        return false;
    }
    public void removeBranch(String p0) {
    }
    public String getProjectId() {
        return null;
    }
    public boolean getEnabled() {
        return false;
    }
    public boolean getReplicatesBranchesBack() {
        return false;
    }
    public void addBranch(com.fenmemex.dmclient.api.VersionBranchImpl p0) {
    }
}
