package com.fenmemex.dmclient.api;

public class WorkAreaAdminImpl implements com.fenmemex.dmclient.objects.WorkAreaAdmin, com.fenmemex.dmclient.objects.DimensionsObject {
    public WorkAreaAdminImpl() {
    }
    public WorkAreaAdminImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
    public String getName() {
        return null;
    }
}
