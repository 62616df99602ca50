package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a remote subordinate of a request replication configuration: the
 * request types to replicate and how the site takes part.
 */
public class RequestRemoteSubordinateDetails extends RemoteSubordinateDetails {
    private boolean replicatesBack;
    private boolean referenceSite;

    /**
     * Request types (RequestType objects).
     */
    private List requestTypes = new ArrayList();

    /**
     * Default constructor.
     */
    public RequestRemoteSubordinateDetails() {
    }

    /**
     * Constructs new details object from a request remote subordinate. Only the site id is
     * copied.
     *
     * @param subordinate
     *            request remote subordinate to be used
     */
    public RequestRemoteSubordinateDetails(RequestRemoteSubordinate subordinate) {
        super(subordinate);
    }

    public boolean getReplicatesBack() {
        return replicatesBack;
    }

    public void setReplicatesBack(boolean replicatesBack) {
        this.replicatesBack = replicatesBack;
    }

    public boolean getReferenceSite() {
        return referenceSite;
    }

    public void setReferenceSite(boolean referenceSite) {
        this.referenceSite = referenceSite;
    }

    /**
     * Returns the request types. The list is the details' own, so adding to it adds a type.
     */
    public List getRequestTypes() {
        return requestTypes;
    }
}
