package com.fenmemex.dmclient.api;

public class StreamGroupImpl implements com.fenmemex.dmclient.api.StreamGroup {
    public StreamGroupImpl() {
    }
    public StreamGroupImpl(solsario.adm.dimensions.objects.core.AdmBaseId p0, com.fenmemex.dmclient.api.DimensionsConnectionImpl p1) {
    }
}
