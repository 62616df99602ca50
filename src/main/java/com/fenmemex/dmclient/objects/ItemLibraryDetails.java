package com.fenmemex.dmclient.objects;

public class ItemLibraryDetails {
    public ItemLibraryDetails() {
    }
    public ItemLibraryDetails(com.fenmemex.dmclient.objects.ItemLibrary p0) {
    }
    public String getLibraryPath() {
        return null;
    }
    public String getNetworkNode() {
        return null;
    }
    public boolean getIsDelta() {
        return false;
    }
    public String getProtection() {
        return null;
    }
}
