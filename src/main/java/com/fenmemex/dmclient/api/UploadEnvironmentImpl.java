package com.fenmemex.dmclient.api;

public class UploadEnvironmentImpl implements com.fenmemex.dmclient.objects.UploadEnvironment, com.fenmemex.dmclient.objects.DimensionsObject {
    public UploadEnvironmentImpl() {
    }
    public UploadEnvironmentImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
    public solsario.adm.dimensions.objects.core.AdmObject getAdmObject() {
        return null;
    }
}
