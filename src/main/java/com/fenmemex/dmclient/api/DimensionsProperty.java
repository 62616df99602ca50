package com.fenmemex.dmclient.api;

/**
 * A versioned property of a file or change set in the repository.
 */
public interface DimensionsProperty {
}
