package com.fenmemex.dmclient.api;

public class RequestReplicationConfigurationImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public RequestReplicationConfigurationImpl() {
    }
    public RequestReplicationConfigurationImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
