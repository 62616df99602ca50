package com.fenmemex.dmclient.api;

public class RepositoryPathStatusImpl {
    public RepositoryPathStatusImpl() {
    }
    public RepositoryPathStatusImpl(solsario.adm.dimensions.server.drs.objects.PathStatus p0) {
    }
}
