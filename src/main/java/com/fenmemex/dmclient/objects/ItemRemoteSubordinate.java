package com.fenmemex.dmclient.objects;

import java.util.List;

/**
 * A remote subordinate of an item replication configuration: the site that receives the items of
 * one project (workset) on the assigned branches.
 */
public interface ItemRemoteSubordinate extends RemoteSubordinate {
    String getProjectId();
    boolean getReplicatesBranchesBack();

    /**
     * Returns the names of the assigned branches.
     */
    List getBranches();
}
