package com.fenmemex.dmclient.api;

public class ReleaseImpl implements com.fenmemex.dmclient.objects.Release {
    public ReleaseImpl() {
    }
    public ReleaseImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnectionImpl p1) {
    }
}
