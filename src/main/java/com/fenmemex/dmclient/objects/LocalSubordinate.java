package com.fenmemex.dmclient.objects;

import java.util.List;

/**
 * A local subordinate of an item replication configuration: a project (workset) of this site that
 * receives the replicated items.
 */
public interface LocalSubordinate extends DimensionsObject {
    String getProjectId();
    boolean getReplicatesBranchesBack();

    /**
     * Returns the assigned branches as VersionBranch objects.
     */
    List getBranches();
}
