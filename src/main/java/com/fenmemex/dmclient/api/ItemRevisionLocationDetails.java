package com.fenmemex.dmclient.api;

/**
 * An item revision together with the location it is to be downloaded to, as download command
 * details list them.
 */
public interface ItemRevisionLocationDetails {
    ItemRevision getItemRevision();
    Object getLocation();
}
