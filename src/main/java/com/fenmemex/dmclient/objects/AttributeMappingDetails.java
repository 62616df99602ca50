package com.fenmemex.dmclient.objects;

/**
 * One attribute mapping of a priming relationship: the attribute of the priming request whose
 * value goes into an attribute of the primed request.
 */
public class AttributeMappingDetails {
    private String fromAttributeName;
    private String toAttributeName;

    /**
     * Constructor.
     *
     * @param fromAttributeName
     *            attribute of the priming request
     * @param toAttributeName
     *            attribute of the primed request
     */
    public AttributeMappingDetails(String fromAttributeName, String toAttributeName) {
        this.fromAttributeName = fromAttributeName;
        this.toAttributeName = toAttributeName;
    }

    public String getFromAttributeName() {
        return fromAttributeName;
    }

    public String getToAttributeName() {
        return toAttributeName;
    }
}
