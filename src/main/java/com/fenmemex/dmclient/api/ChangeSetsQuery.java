package com.fenmemex.dmclient.api;

public interface ChangeSetsQuery {
    void queryChangeSetsDetails(java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> p0);
    void queryChangeSetsProperties(java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> p0);
    void queryChangeSetsStatuses(java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> p0);
    java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> queryChangeSets(com.fenmemex.dmclient.api.Project p0, com.fenmemex.dmclient.api.Filter p1, boolean p2);
    java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> queryChangeSets(com.fenmemex.dmclient.api.Project p0, com.fenmemex.dmclient.api.Filter p1, String p2, boolean p3);
    java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> queryChangeSets(com.fenmemex.dmclient.api.Project p0, com.fenmemex.dmclient.api.Filter p1, String p2, boolean p3, boolean p4);
    java.util.List<com.fenmemex.dmclient.api.DimensionsChangeSet> queryChangeSets(com.fenmemex.dmclient.api.Project p0, com.fenmemex.dmclient.api.Filter p1, String p2, boolean p3, boolean p4, int p5);
}
