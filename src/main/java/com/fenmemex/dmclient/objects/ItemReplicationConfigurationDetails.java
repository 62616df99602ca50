package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Contains information about an item replication configuration which can be set and viewed: the
 * project (workset) whose items are replicated and the branches to replicate.
 */
public class ItemReplicationConfigurationDetails implements ReplicationConfigurationDetails {
    private String name;
    private String description;
    private boolean enabled;
    private String projectId;
    private List branches = new ArrayList();

    /**
     * Default constructor.
     */
    public ItemReplicationConfigurationDetails() {
    }

    /**
     * Constructs new details object from an item replication configuration. The project id is
     * not copied; the branches are copied into a list of the details' own.
     *
     * @param configuration
     *            replication configuration to be used
     */
    @SuppressWarnings("unchecked")
    public ItemReplicationConfigurationDetails(ItemReplicationConfiguration configuration) {
        if (configuration == null) {
            throw new NullPointerException("Error: replication configuration is null");
        }
        setName(configuration.getName());
        setDescription(configuration.getDescription());
        setEnabled(configuration.getEnabled());
        List list = configuration.getBranches();
        if (list != null) {
            branches.addAll(list);
        }
    }

    /**
     * Returns the configuration identifier.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
