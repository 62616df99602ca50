package com.fenmemex.dmclient.objects;

/**
 * Contains information about an item library which can be set and viewed. Use this object to
 * define the library of an item type; deleting a library returns one holding its values.
 */
public class ItemLibraryDetails {
    private String libraryPath;
    private String networkNode;

    /**
     * Whether the library stores revisions as deltas. False unless set.
     */
    private boolean isDelta = false;
    private String protection;

    /**
     * Default constructor.
     */
    public ItemLibraryDetails() {
    }

    /**
     * Constructs new details object from an item library.
     *
     * @param library
     *            item library to be used
     */
    public ItemLibraryDetails(ItemLibrary library) {
        if (library == null) {
            throw new NullPointerException("Error: library is null");
        }
        setLibraryPath(library.getLibraryPath());
        setNetworkNode(library.getNetworkNode());
        setIsDelta(library.getIsDelta());
        setProtection(library.getProtection());
    }

    public String getLibraryPath() {
        return libraryPath;
    }

    public void setLibraryPath(String libraryPath) {
        this.libraryPath = libraryPath;
    }

    public String getNetworkNode() {
        return networkNode;
    }

    public void setNetworkNode(String networkNode) {
        this.networkNode = networkNode;
    }

    public boolean getIsDelta() {
        return isDelta;
    }

    public void setIsDelta(boolean isDelta) {
        this.isDelta = isDelta;
    }

    public String getProtection() {
        return protection;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }
}
