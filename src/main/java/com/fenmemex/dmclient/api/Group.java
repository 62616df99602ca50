package com.fenmemex.dmclient.api;

/**
 * A user group of the base database.
 */
public interface Group extends DimensionsArObject {

    /**
     * @return the group's id
     */
    String getName();
}
