package com.fenmemex.dmclient.collections;

/**
 * Collection of the rules of a preservation policy.
 */
public interface PreservationRules
{
}
