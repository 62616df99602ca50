package com.fenmemex.dmclient.objects;

/**
 * Contains information about a remote subordinate site of a replication configuration which can
 * be set and viewed. The subclasses add what item and request configurations need.
 */
public class RemoteSubordinateDetails implements DimensionsObjectDetails {
    private String siteId;
    private boolean enabled;
    private boolean online;

    /**
     * Default constructor.
     */
    public RemoteSubordinateDetails() {
    }

    /**
     * Constructs new details object from a remote subordinate. Only the site id is copied.
     *
     * @param subordinate
     *            remote subordinate to be used
     */
    public RemoteSubordinateDetails(RemoteSubordinate subordinate) {
        if (subordinate == null) {
            throw new NullPointerException("Error: remote subordinate is null");
        }
        setSiteId(subordinate.getSiteId());
    }

    /**
     * Returns the identifier of the subordinate site.
     */
    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns whether the site is replicated to online; an offline site is sent packages.
     */
    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
