package com.fenmemex.dmclient.objects;

public interface FileAreaAdminDetails {
    String getName();
    String getNetworkNode();
    String getDirectory();
    String getDescription();
    com.fenmemex.dmclient.api.User getUser();
    Object getPassword();
    String getOwner();
}
