package com.fenmemex.dmclient.api;

public class BuildStageImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public BuildStageImpl() {
    }
    public BuildStageImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
