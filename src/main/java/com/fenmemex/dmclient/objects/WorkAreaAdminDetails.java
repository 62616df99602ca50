package com.fenmemex.dmclient.objects;

public class WorkAreaAdminDetails implements com.fenmemex.dmclient.objects.FileAreaAdminDetails, com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public WorkAreaAdminDetails() {
    }
    public WorkAreaAdminDetails(com.fenmemex.dmclient.objects.WorkAreaAdmin p0) {
    }
    public String getName() {
        return null;
    }
    public solsario.adm.dimensions.objects.UserList getUserList() {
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
