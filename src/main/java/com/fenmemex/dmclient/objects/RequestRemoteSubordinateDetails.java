package com.fenmemex.dmclient.objects;

public class RequestRemoteSubordinateDetails extends com.fenmemex.dmclient.objects.RemoteSubordinateDetails {
    public RequestRemoteSubordinateDetails() {
    }
    public RequestRemoteSubordinateDetails(com.fenmemex.dmclient.objects.RequestRemoteSubordinate p0) {
    }
    public boolean getReplicatesBack() {
        return false;
    }
    public boolean getReferenceSite() {
        return false;
    }
    public java.util.List getRequestTypes() {
        return null;
    }
}
