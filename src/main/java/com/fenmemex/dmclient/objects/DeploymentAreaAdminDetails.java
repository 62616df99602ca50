package com.fenmemex.dmclient.objects;

public class DeploymentAreaAdminDetails implements com.fenmemex.dmclient.objects.FileAreaAdminDetails, com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public DeploymentAreaAdminDetails() {
    }
    public DeploymentAreaAdminDetails(com.fenmemex.dmclient.objects.DeploymentAreaAdmin p0) {
    }
    public String getName() {
        return null;
    }
    public String getStage() {
        return null;
    }
    public Object getStatus() {
        return null;
    }
    public com.fenmemex.dmclient.api.Filter getFilter() {
        return null;
    }
    public String getPreTransferScript() {
        return null;
    }
    public String getPostTransferScript() {
        return null;
    }
    public String getFailTransferScript() {
        return null;
    }
    public String getLibraryCacheArea() {
        return null;
    }
    public java.util.Map<String, java.util.List<String>> getScriptParameters() {
        return null;
    }
    public String getNetworkNode() {
        return null;
    }
    public String getDirectory() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public com.fenmemex.dmclient.api.User getUser() {
        return null;
    }
    public Object getPassword() {
        return null;
    }
    public String getOwner() {
        return null;
    }
}
