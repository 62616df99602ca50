package com.fenmemex.dmclient.objects;

import java.util.List;

/**
 * Contains information about a work area which can be set and viewed. Use this object to create
 * a work area; removing a work area returns one holding its name.
 */
public class WorkAreaAdminDetails extends FileAreaAdminDetailsImpl {
    private List<String> userList;

    /**
     * Default constructor.
     */
    public WorkAreaAdminDetails() {
    }

    /**
     * Constructs new details object from a work area. Only the name is copied.
     *
     * @param area
     *            work area to be used
     */
    public WorkAreaAdminDetails(WorkAreaAdmin area) {
        if (area == null) {
            throw new NullPointerException("Error: work area is null");
        }
        setName(area.getName());
    }

    /**
     * Returns the names of the users of the area.
     */
    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }
}
