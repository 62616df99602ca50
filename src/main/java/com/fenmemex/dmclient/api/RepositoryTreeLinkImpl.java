package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.TreeBranchLink;

/**
 * A link between tree versions found by VersionedRepository.findTreeLinks. It wraps the server's
 * branch link record and the connection it was found on.
 */
class RepositoryTreeLinkImpl implements RepositoryTreeLink {

    private final DimensionsConnectionImpl conn;
    private final TreeBranchLink link;

    RepositoryTreeLinkImpl(DimensionsConnectionImpl conn, TreeBranchLink link) {
        this.conn = conn;
        this.link = link;
    }

    /**
     * @return the server's branch link record
     */
    TreeBranchLink getTreeBranchLink() {
        return link;
    }
}
