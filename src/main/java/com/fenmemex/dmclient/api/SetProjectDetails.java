package com.fenmemex.dmclient.api;

/**
 * Options for making a project the current project of the session user. The String options stay
 * null until set, and a null option is left off the command; isDefault and reset start false.
 */
public class SetProjectDetails {

    private String projectName;
    private String directory;
    private String defaultRequest;
    private String defaultBranch;
    private String libraryCacheArea;
    private boolean isDefault;
    private boolean reset;

    /**
     * @param projectName project specification of the form PRODUCT:PROJECT
     */
    public SetProjectDetails(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getDefaultRequest() {
        return defaultRequest;
    }

    public void setDefaultRequest(String defaultRequest) {
        this.defaultRequest = defaultRequest;
    }

    public String getDefaultBranch() {
        return defaultBranch;
    }

    public void setDefaultBranch(String defaultBranch) {
        this.defaultBranch = defaultBranch;
    }

    public String getLibraryCacheArea() {
        return libraryCacheArea;
    }

    public void setLibraryCacheArea(String libraryCacheArea) {
        this.libraryCacheArea = libraryCacheArea;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
