package com.fenmemex.dmclient.objects;

public class RoleAssignmentDetails {
    public RoleAssignmentDetails() {
    }
    public String getPartSpec() {
        return null;
    }
    public String getUserName() {
        return null;
    }
    public String getRoleName() {
        return null;
    }
    public boolean getReal() {
        return false;
    }
    public String getCapability() {
        return null;
    }
    public String getProjectName() {
        return null;
    }
    public void setUserName(String p0) {
    }
    public void setRoleName(String p0) {
    }
    public void setProjectName(String p0) {
    }
    public void setPartSpec(String p0) {
    }
    public void setCapability(com.fenmemex.dmclient.objects.RoleCapability p0) {
    }
    public void setReal(boolean p0) {
    }
}
