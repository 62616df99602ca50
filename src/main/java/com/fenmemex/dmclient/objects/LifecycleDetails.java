package com.fenmemex.dmclient.objects;

/**
 * Contains information about a lifecycle which can be set and viewed. A new lifecycle can be
 * based on an existing one, whose definition is then copied.
 */
public class LifecycleDetails implements DimensionsObjectDetails {
    private String name;
    private String description;

    /**
     * The lifecycle to copy from. Stays null unless set.
     */
    private Lifecycle basedOn;

    /**
     * Default constructor.
     */
    public LifecycleDetails() {
    }

    /**
     * Constructs new details object from a lifecycle. Only the name is copied.
     *
     * @param lifecycle
     *            lifecycle to be used
     */
    public LifecycleDetails(Lifecycle lifecycle) {
        if (lifecycle == null) {
            throw new NullPointerException("Error: lifecycle is null");
        }
        setName(lifecycle.getName());
    }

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

    public Lifecycle getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(Lifecycle basedOn) {
        this.basedOn = basedOn;
    }
}
