package com.fenmemex.dmclient.api;

public interface ItemRevisionLocationDetails {
    com.fenmemex.dmclient.api.ItemRevision getItemRevision();
    Object getLocation();
}
