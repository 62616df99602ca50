package com.fenmemex.dmclient.api;

public class DeploymentAreaAdminImpl implements com.fenmemex.dmclient.objects.DeploymentAreaAdmin, com.fenmemex.dmclient.objects.DimensionsObject {
    public DeploymentAreaAdminImpl() {
    }
    public DeploymentAreaAdminImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
    public String getName() {
        return null;
    }
}
