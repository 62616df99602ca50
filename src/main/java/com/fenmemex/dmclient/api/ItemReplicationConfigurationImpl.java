package com.fenmemex.dmclient.api;

public class ItemReplicationConfigurationImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public ItemReplicationConfigurationImpl() {
    }
    public ItemReplicationConfigurationImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
