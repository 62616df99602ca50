package com.fenmemex.dmclient.api;

public class UploadExclusionImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public UploadExclusionImpl() {
    }
    public UploadExclusionImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
