package com.fenmemex.dmclient.objects;

public class FileAreaAdminUpdateDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public com.fenmemex.dmclient.objects.FileAreaAdminUpdateDetails.UpdatedParameters updatedParameters;
    public FileAreaAdminUpdateDetails() {
    }
    public FileAreaAdminUpdateDetails(String p0) {
    }
    public String getName() {
        return null;
    }
    public String getFileAreaToUpdateName() {
        return null;
    }
    public boolean isNetworkNodeUpdated() {
        return false;
    }
    public String getNetworkNode() {
        return null;
    }
    public boolean isDirectoryUpdated() {
        return false;
    }
    public String getDirectory() {
        return null;
    }
    public boolean isDescriptionUpdated() {
        return false;
    }
    public String getDescription() {
        return null;
    }
    public boolean isUserUpdated() {
        return false;
    }
    public com.fenmemex.dmclient.api.User getUser() {
        return null;
    }
    public boolean isPasswordUpdated() {
        return false;
    }
    public Object getPassword() {
        return null;
    }
    public boolean isOwnerUpdated() {
        return false;
    }
    public String getOwner() {
        return null;
    }

    public interface UpdatedParameters {
        <T> T getType(com.fenmemex.dmclient.util.TypeSafeValueKey p0);
        void putType(Object p0, Object p1);
        boolean containsKey(com.fenmemex.dmclient.util.TypeSafeValueKey p0);
    }
}
