package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

/**
 * Details of a preservation policy: what is needed to create one, or what remains of one after it
 * was removed from its collection.
 */
public class PreservationPolicyDetails implements DimensionsObjectDetails {

    private String name;
    private String description;
    private String defaultRule;

    /**
     * Copies the details of an existing policy. The values are read now, so they stay available
     * after the policy itself is deleted.
     *
     * @param policy the policy to copy, must not be null
     */
    public PreservationPolicyDetails(PreservationPolicy policy) {
        this.name = policy.getName();
        this.description = policy.getDescription();
        this.defaultRule = policy.getDefaultRule();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDefaultRule() {
        return defaultRule;
    }
}
