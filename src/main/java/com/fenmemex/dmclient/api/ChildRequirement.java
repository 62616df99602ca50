package com.fenmemex.dmclient.api;

/**
 * A child requirement of a request, as returned by Request.getChildRequirements.
 */
public interface ChildRequirement {
}
