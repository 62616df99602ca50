package com.fenmemex.dmclient.api;

/**
 * Details for the shelve command: a transfer to the repository that stores the changes on a
 * shelf instead of delivering them. Every option stays null until set.
 */
public class ShelveCommandDetails extends TransferToRepositoryCommandDetails {

    private String shelfName;
    private String shelfDescription;
    private String defaultBranch;
    private String shelveIncludes;

    /**
     * Default constructor.
     */
    public ShelveCommandDetails() {
    }

    public String getShelfName() {
        return shelfName;
    }

    public String getShelfDescription() {
        return shelfDescription;
    }

    /**
     * @return name of the branch the shelf is created on, or null for the default
     */
    public String getDefaultBranch() {
        return defaultBranch;
    }

    /**
     * @return include patterns that select the files to shelve; the shelve code writes them to
     *         the user filter file together with the includes and excludes
     */
    public String getShelveIncludes() {
        return shelveIncludes;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public void setShelfDescription(String shelfDescription) {
        this.shelfDescription = shelfDescription;
    }

    public void setDefaultBranch(String defaultBranch) {
        this.defaultBranch = defaultBranch;
    }

    public void setShelveIncludes(String shelveIncludes) {
        this.shelveIncludes = shelveIncludes;
    }
}
