package com.fenmemex.dmclient.objects;

/**
 * Contains information about a local subordinate of an item replication configuration which can
 * be set and viewed: the project (workset) of this site that receives the items, and the branches.
 */
public class LocalSubordinateDetails extends BranchListDetails implements DimensionsObjectDetails {
    private String projectId;
    private boolean enabled;
    private boolean replicatesBranchesBack;

    /**
     * Default constructor.
     */
    public LocalSubordinateDetails() {
    }

    /**
     * Constructs new details object from a local subordinate. The branches are copied into a list
     * of the details' own.
     *
     * @param subordinate
     *            local subordinate to be used
     */
    public LocalSubordinateDetails(LocalSubordinate subordinate) {
        if (subordinate == null) {
            throw new NullPointerException("Error: local subordinate is null");
        }
        setProjectId(subordinate.getProjectId());
        setReplicatesBranchesBack(subordinate.getReplicatesBranchesBack());
        copyBranches(subordinate.getBranches());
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

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getReplicatesBranchesBack() {
        return replicatesBranchesBack;
    }

    public void setReplicatesBranchesBack(boolean replicatesBranchesBack) {
        this.replicatesBranchesBack = replicatesBranchesBack;
    }
}
