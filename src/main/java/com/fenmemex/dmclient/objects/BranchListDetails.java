package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The branch list that replication configuration details and local subordinate details carry:
 * the branches (VersionBranch objects) to replicate, found and removed by name.
 */
abstract class BranchListDetails {
    private List branches = new ArrayList();

    /**
     * Copies the given branches into the details' own list; null copies none.
     */
    @SuppressWarnings("unchecked")
    void copyBranches(List list) {
        if (list != null) {
            branches.addAll(list);
        }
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
