package com.fenmemex.dmclient.api;

public class DimensionsImportedChangeStepImpl implements com.fenmemex.dmclient.api.DimensionsChangeStep {
    public DimensionsImportedChangeStepImpl() {
    }
    public DimensionsImportedChangeStepImpl(com.fenmemex.dmclient.api.DimensionsChangeSetImpl p0, solsario.adm.dimensions.server.drs.objects.ImportedChangeStep p1, com.fenmemex.dmclient.api.DimensionsConnectionImpl p2) {
    }
}
