package com.fenmemex.dmclient.objects;

/**
 * Contains information about an item replication configuration which can be set and viewed: the
 * project (workset) whose items are replicated and the branches to replicate.
 */
public class ItemReplicationConfigurationDetails extends BranchListDetails implements ReplicationConfigurationDetails {
    private String name;
    private String description;
    private boolean enabled;
    private String projectId;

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
    public ItemReplicationConfigurationDetails(ItemReplicationConfiguration configuration) {
        if (configuration == null) {
            throw new NullPointerException("Error: replication configuration is null");
        }
        setName(configuration.getName());
        setDescription(configuration.getDescription());
        setEnabled(configuration.getEnabled());
        copyBranches(configuration.getBranches());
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
}
