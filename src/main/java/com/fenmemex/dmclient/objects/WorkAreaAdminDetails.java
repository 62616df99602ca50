package com.fenmemex.dmclient.objects;

import java.util.List;

/**
 * Contains information about a work area which can be set and viewed. Use this object to create
 * a work area; removing a work area returns one holding its name.
 */
public class WorkAreaAdminDetails implements FileAreaAdminDetails, DimensionsObjectDetails {
    private String name;
    private String networkNode;
    private String directory;
    private String description;
    private String user;
    private String password;
    private String owner;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetworkNode() {
        return networkNode;
    }

    public void setNetworkNode(String networkNode) {
        this.networkNode = networkNode;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the operating system user that accesses the area.
     */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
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
