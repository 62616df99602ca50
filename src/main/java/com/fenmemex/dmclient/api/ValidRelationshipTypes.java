package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ValidRelationshipType;

/**
 * Collection of the valid relationship types of a request type, keyed by name.
 */
public interface ValidRelationshipTypes {
    ValidRelationshipType get(String name) throws DimensionsRuntimeException;
}
