/*
 * Stores the seven values that the FileAreaAdminDetails interface reads, as plain fields with
 * setters added; being abstract and package-private, it is used only through package subclasses
 * such as DeploymentAreaAdminDetails.
 */
package com.fenmemex.dmclient.objects;

/**
 * The values work area and deployment area details share (see FileAreaAdminDetails).
 */
abstract class FileAreaAdminDetailsImpl implements FileAreaAdminDetails, DimensionsObjectDetails {
    /**
     * Every field stays null until set; unlike FileAreaAdminUpdateDetails, no setter trims or
     * upper-cases its value, so a name is kept exactly as given.
     */
    private String name;
    private String networkNode;
    private String directory;
    private String description;
    private String user;
    private String password;
    private String owner;

    public String getName() {
        return name;
    }

    /**
     * Subclass constructors built from an existing area call this to copy its name.
     */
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
}
