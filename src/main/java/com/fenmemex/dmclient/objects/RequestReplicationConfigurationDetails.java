package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a request replication configuration which can be set and viewed:
 * the request types whose requests are replicated.
 */
public class RequestReplicationConfigurationDetails implements ReplicationConfigurationDetails {
    private String name;
    private String description;
    private boolean enabled;

    /**
     * Request types (RequestType objects).
     */
    private List requestTypes = new ArrayList();

    /**
     * Default constructor.
     */
    public RequestReplicationConfigurationDetails() {
    }

    /**
     * Constructs new details object from a request replication configuration. The request types
     * are not copied.
     *
     * @param configuration
     *            replication configuration to be used
     */
    public RequestReplicationConfigurationDetails(RequestReplicationConfiguration configuration) {
        if (configuration == null) {
            throw new NullPointerException("Error: replication configuration is null");
        }
        setName(configuration.getName());
        setDescription(configuration.getDescription());
        setEnabled(configuration.getEnabled());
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
     * Returns the request types. The list is the details' own, so adding to it adds a type.
     */
    public List getRequestTypes() {
        return requestTypes;
    }
}
