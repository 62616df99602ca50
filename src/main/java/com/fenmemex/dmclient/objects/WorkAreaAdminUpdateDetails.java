package com.fenmemex.dmclient.objects;

public class WorkAreaAdminUpdateDetails extends com.fenmemex.dmclient.objects.FileAreaAdminUpdateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public WorkAreaAdminUpdateDetails() {
    }
    public boolean isUserListUpdated() {
        return false;
    }
    public solsario.adm.dimensions.objects.UserList getUserList() {
        return null;
    }
}
