package com.fenmemex.dmclient.objects;

/**
 * Contains information about a version branch which can be set and viewed.
 */
public class VersionBranchDetails implements DimensionsObjectDetails {
    private String name;
    private String description;

    /**
     * Whether new revisions on the branch are refused. False unless set.
     */
    private boolean locked = false;

    /**
     * Default constructor.
     */
    public VersionBranchDetails() {
    }

    /**
     * Constructs new details object from a version branch. Only the name is copied.
     *
     * @param branch
     *            version branch to be used
     */
    public VersionBranchDetails(VersionBranch branch) {
        if (branch == null) {
            throw new NullPointerException("Error: branch is null");
        }
        setName(branch.getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
