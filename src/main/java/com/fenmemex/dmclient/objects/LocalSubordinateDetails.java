package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Contains information about a local subordinate of an item replication configuration which can
 * be set and viewed: the project (workset) of this site that receives the items, and the branches.
 */
public class LocalSubordinateDetails implements DimensionsObjectDetails {
    private String projectId;
    private boolean enabled;
    private boolean replicatesBranchesBack;
    private List branches = new ArrayList();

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
    @SuppressWarnings("unchecked")
    public LocalSubordinateDetails(LocalSubordinate subordinate) {
        if (subordinate == null) {
            throw new NullPointerException("Error: local subordinate is null");
        }
        setProjectId(subordinate.getProjectId());
        setReplicatesBranchesBack(subordinate.getReplicatesBranchesBack());
        List list = subordinate.getBranches();
        if (list != null) {
            branches.addAll(list);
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

    /**
     * Returns the branches (VersionBranch objects). The list is the details' own, so adding to it
     * assigns a branch.
     */
    public List getBranches() {
        return branches;
    }

    /**
     * Returns whether a branch of the given name is in the list.
     *
     * @param name
     *            branch name, compared exactly
     */
    public boolean containsBranch(String name) {
        for (Iterator it = branches.iterator(); it.hasNext();) {
            VersionBranch branch = (VersionBranch) it.next();
            if (branch != null && branch.getName() != null && branch.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a branch to the list.
     *
     * @param branch
     *            branch to add, cannot be null
     */
    @SuppressWarnings("unchecked")
    public void addBranch(VersionBranch branch) {
        if (branch == null) {
            throw new NullPointerException("Error: branch is null");
        }
        branches.add(branch);
    }

    /**
     * Removes every branch of the given name from the list.
     *
     * @param name
     *            branch name, compared exactly
     */
    public void removeBranch(String name) {
        for (Iterator it = branches.iterator(); it.hasNext();) {
            VersionBranch branch = (VersionBranch) it.next();
            if (branch != null && branch.getName() != null && branch.getName().equals(name)) {
                it.remove();
            }
        }
    }
}
