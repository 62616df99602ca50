package com.fenmemex.dmclient.api;

public interface PersonalStreamHelper {
    com.fenmemex.dmclient.api.StreamInitialData getShelfStreamInitials(com.fenmemex.dmclient.api.Project p0, String p1, String p2);
    com.fenmemex.dmclient.api.DimensionsResult delegateTo(com.fenmemex.dmclient.api.User p0, java.util.List<com.fenmemex.dmclient.api.Project> p1);
}
