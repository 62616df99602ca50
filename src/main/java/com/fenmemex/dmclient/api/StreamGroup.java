package com.fenmemex.dmclient.api;

/**
 * A named group of streams of the base database.
 */
public interface StreamGroup extends DimensionsArObject {
}
