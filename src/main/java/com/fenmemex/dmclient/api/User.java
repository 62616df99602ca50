package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * A Dimensions user: names, e-mail, current and default project, pending work and request lists.
 */
public interface User extends DimensionsArObject {
    String getName();
    RequestList getRequestList(String listName);
    Project getCurrentProject();
    String getFullUserName();
    String getEmail();
    List getPendingRequests();
    List getPendingRequests(Filter filter);

    /**
     * Returns the items pending for this user in the given project.
     */
    List getPendingItems(Project workset);

    List getRequestLists(Filter filter);
    Project getDefaultProject();
    List getUIProfiles();

    /**
     * Whether this user may see other users' privileges in the given product.
     */
    boolean canSeeOtherUsersPrivileges(String productId);

    WorkingCMRequestList getWorkingCMRequestList(String listName);
    List getWorkingCMRequestLists(Filter filter);
    WorkingIDMRequestList getWorkingIDMRequestList(String listName);
    List getWorkingIDMRequestLists(Filter filter);
}
