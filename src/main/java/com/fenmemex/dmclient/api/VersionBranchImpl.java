package com.fenmemex.dmclient.api;

public class VersionBranchImpl implements com.fenmemex.dmclient.objects.VersionBranch, com.fenmemex.dmclient.objects.DimensionsObject {
    public VersionBranchImpl() {
    }
    public VersionBranchImpl(int p0, Object p1) {
    }
    public VersionBranchImpl(solsario.adm.dimensions.objects.core.AdmObject p0, Object p1) {
    }
    public String getName() {
        return null;
    }
}
