package com.fenmemex.dmclient.api;

/**
 * A requirement related to a request or project.
 */
public interface Requirement extends DimensionsArObject {

    String getName();
}
