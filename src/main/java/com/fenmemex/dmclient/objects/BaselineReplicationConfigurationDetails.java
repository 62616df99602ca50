package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a baseline replication configuration which can be set and viewed:
 * the branches and item types whose baselines are replicated.
 */
public class BaselineReplicationConfigurationDetails extends BranchListDetails implements ReplicationConfigurationDetails {
    private String name;
    private String description;
    private boolean enabled;

    /**
     * Item types (ItemType objects).
     */
    private List itemTypes = new ArrayList();

    /**
     * Default constructor.
     */
    public BaselineReplicationConfigurationDetails() {
    }

    /**
     * Constructs new details object from a baseline replication configuration. Branches and item
     * types are copied into lists of the details' own.
     *
     * @param configuration
     *            replication configuration to be used
     */
    @SuppressWarnings("unchecked")
    public BaselineReplicationConfigurationDetails(BaselineReplicationConfiguration configuration) {
        if (configuration == null) {
            throw new NullPointerException("Error: replication configuration is null");
        }
        setName(configuration.getName());
        setDescription(configuration.getDescription());
        setEnabled(configuration.getEnabled());
        copyBranches(configuration.getBranches());
        List types = configuration.getItemTypes();
        if (types != null) {
            itemTypes.addAll(types);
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
     * Returns the item types. The list is the details' own, so adding to it adds a type.
     */
    public List getItemTypes() {
        return itemTypes;
    }
}
