package com.fenmemex.dmclient.api;

public class RepositoryTreeLinkImpl implements com.fenmemex.dmclient.api.RepositoryTreeLink {
    public RepositoryTreeLinkImpl() {
    }
    public RepositoryTreeLinkImpl(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0, solsario.adm.dimensions.server.drs.objects.TreeBranchLink p1) {
    }
}
