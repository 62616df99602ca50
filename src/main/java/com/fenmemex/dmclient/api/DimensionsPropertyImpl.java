package com.fenmemex.dmclient.api;

public class DimensionsPropertyImpl implements com.fenmemex.dmclient.api.DimensionsProperty {
    public DimensionsPropertyImpl() {
    }
    public DimensionsPropertyImpl(solsario.adm.dimensions.server.drs.objects.VersionProperty p0) {
    }
}
