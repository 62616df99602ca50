package com.fenmemex.dmclient.api;

public class BuildProjectImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public BuildProjectImpl() {
    }
    public BuildProjectImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
