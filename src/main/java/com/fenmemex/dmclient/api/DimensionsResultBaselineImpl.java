package com.fenmemex.dmclient.api;

public class DimensionsResultBaselineImpl implements com.fenmemex.dmclient.api.DimensionsResultBaseline {
    public DimensionsResultBaselineImpl() {
    }
    public DimensionsResultBaselineImpl(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0, solsario.adm.dimensions.cmds.AdmResult p1) {
    }
}
