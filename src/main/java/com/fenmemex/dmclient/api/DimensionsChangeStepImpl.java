package com.fenmemex.dmclient.api;

public class DimensionsChangeStepImpl implements com.fenmemex.dmclient.api.DimensionsChangeStep {
    public DimensionsChangeStepImpl() {
    }
    public DimensionsChangeStepImpl(com.fenmemex.dmclient.api.DimensionsChangeSetImpl p0, solsario.adm.dimensions.server.drs.objects.ChangeStep p1, Object p2) {
    }
}
