package com.fenmemex.dmclient.api;

public class RequestRemoteSubordinateImpl implements com.fenmemex.dmclient.objects.RemoteSubordinate {
    public RequestRemoteSubordinateImpl() {
    }
    public RequestRemoteSubordinateImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.objects.ReplicationConfiguration p1, com.fenmemex.dmclient.api.DimensionsConnection p2) {
    }
    public String getSiteId() {
        return null;
    }
}
