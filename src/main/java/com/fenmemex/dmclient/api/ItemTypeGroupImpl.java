package com.fenmemex.dmclient.api;

public class ItemTypeGroupImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public ItemTypeGroupImpl() {
    }
    public ItemTypeGroupImpl(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, com.fenmemex.dmclient.api.DimensionsConnection p2) {
    }
}
