package com.fenmemex.dmclient.objects;

public class RemoteSubordinateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public RemoteSubordinateDetails() {
    }
    public RemoteSubordinateDetails(com.fenmemex.dmclient.objects.RemoteSubordinate p0) {
    }
    public String getSiteId() {
        return null;
    }
    public boolean getEnabled() {
        return false;
    }
    public boolean getOnline() {
        return false;
    }
}
