package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a remote subordinate of an item replication configuration: the
 * project (workset) to replicate and the names of its branches.
 */
public class ItemRemoteSubordinateDetails extends RemoteSubordinateDetails {
    private String projectId;
    private boolean replicatesBranchesBack;

    /**
     * Branch names (Strings).
     */
    private List branches = new ArrayList();

    /**
     * Default constructor.
     */
    public ItemRemoteSubordinateDetails() {
    }

    /**
     * Constructs new details object from an item remote subordinate. The branch names are copied
     * into a list of the details' own.
     *
     * @param subordinate
     *            item remote subordinate to be used
     */
    @SuppressWarnings("unchecked")
    public ItemRemoteSubordinateDetails(ItemRemoteSubordinate subordinate) {
        super(subordinate);
        setProjectId(subordinate.getProjectId());
        setReplicatesBranchesBack(subordinate.getReplicatesBranchesBack());
        List names = subordinate.getBranches();
        if (names != null) {
            branches.addAll(names);
        }
    }

    /**
     * Returns the project (workset) specification.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean getReplicatesBranchesBack() {
        return replicatesBranchesBack;
    }

    public void setReplicatesBranchesBack(boolean replicatesBranchesBack) {
        this.replicatesBranchesBack = replicatesBranchesBack;
    }

    /**
     * Returns the branch names. The list is the details' own, so adding to it assigns a branch.
     */
    public List getBranches() {
        return branches;
    }
}
