package com.fenmemex.dmclient.objects;

/**
 * The values shared by the details of work areas and deployment areas, which the server keeps as
 * the same file area class.
 */
public interface FileAreaAdminDetails {
    String getName();
    String getNetworkNode();
    String getDirectory();
    String getDescription();
    String getUser();
    String getPassword();
    String getOwner();
}
