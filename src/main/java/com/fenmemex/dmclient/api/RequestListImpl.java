package com.fenmemex.dmclient.api;

public class RequestListImpl {
    public RequestListImpl() {
    }
    public RequestListImpl(solsario.adm.dimensions.objects.core.AdmBaseId p0, com.fenmemex.dmclient.api.DimensionsConnectionImpl p1) {
    }
}
