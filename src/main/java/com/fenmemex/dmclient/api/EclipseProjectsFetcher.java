package com.fenmemex.dmclient.api;

public interface EclipseProjectsFetcher<T1> {
    java.util.List<T1> getFavourites(int p0);
    java.util.List<T1> getRecent(int p0);
    java.util.List<T1> getOtherBaselines(int p0, String p1);
    java.util.List<T1> getContainersBaselines(int p0, int p1, String p2);
    java.util.List<T1> getOtherProjects(int p0, String p1);
    java.util.List<T1> getContainersProjects(int p0, String p1);
    java.util.List<T1> getSingleProjects(int p0, String p1);
    java.util.List<T1> getGroupProjects(int p0, String p1);
    java.util.List<T1> getChildren(int p0, com.fenmemex.dmclient.api.DimensionsArObject p1, String p2);
}
