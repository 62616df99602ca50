package com.fenmemex.dmclient.api;

/**
 * An object that a user can mark as a favourite, such as a project or stream.
 */
public interface DimensionsFavouriteObject {
    /**
     * Sets the favourite flag; with forceCommit the setting is also sent to the server, otherwise
     * only the local flag changes.
     */
    void setFavourite(boolean favourite, boolean forceCommit);

    long getUid();
}
