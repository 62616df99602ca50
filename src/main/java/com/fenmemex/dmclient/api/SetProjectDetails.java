package com.fenmemex.dmclient.api;

public class SetProjectDetails {
    public SetProjectDetails() {
    }
    public SetProjectDetails(String p0) {
    }
    public void setDefaultBranch(String p0) {
    }
    public void setDefaultRequest(String p0) {
    }
    public void setDirectory(String p0) {
    }
    public void setIsDefault(boolean p0) {
    }
    public void setReset(boolean p0) {
    }
    public String getProjectName() {
        return null;
    }
    public String getDirectory() {
        return null;
    }
    public String getDefaultRequest() {
        return null;
    }
    public String getDefaultBranch() {
        return null;
    }
    public String getLibraryCacheArea() {
        return null;
    }
    public boolean getIsDefault() {
        return false;
    }
    public Object getReset() {
        return null;
    }
}
