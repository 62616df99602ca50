package com.fenmemex.dmclient.objects;

public class ItemTypeGroupDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ItemTypeGroupDetails() {
    }
    public ItemTypeGroupDetails(com.fenmemex.dmclient.objects.ItemTypeGroup p0) {
    }
    public String getName() {
        return null;
    }
    public java.util.List getItemTypes() {
        return null;
    }
}
