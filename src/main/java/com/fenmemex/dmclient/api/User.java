package com.fenmemex.dmclient.api;

public interface User extends DimensionsArObject {
    String getName();
    com.fenmemex.dmclient.api.RequestList getRequestList(String p0);
    com.fenmemex.dmclient.api.Project getCurrentProject();
    String getFullUserName();
    String getEmail();
    java.util.List getPendingRequests();
    java.util.List getPendingRequests(com.fenmemex.dmclient.api.Filter p0);
    java.util.List getPendingItems(com.fenmemex.dmclient.api.Project p0);
    java.util.List getRequestLists(com.fenmemex.dmclient.api.Filter p0);
    com.fenmemex.dmclient.api.Project getDefaultProject();
    java.util.List getUIProfiles();
    boolean canSeeOtherUsersPrivileges(String p0);
    com.fenmemex.dmclient.api.WorkingCMRequestList getWorkingCMRequestList(String p0);
    java.util.List getWorkingCMRequestLists(com.fenmemex.dmclient.api.Filter p0);
    com.fenmemex.dmclient.api.WorkingIDMRequestList getWorkingIDMRequestList(String p0);
    java.util.List getWorkingIDMRequestLists(com.fenmemex.dmclient.api.Filter p0);
}
