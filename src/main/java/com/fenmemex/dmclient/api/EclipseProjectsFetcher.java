package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Fetches the worksets and baselines shown in the IDE project views, as client objects of type T.
 * Every list holds at most recentMaxCount entries.
 *
 * @param <T> the client type of the listed projects and baselines
 */
public interface EclipseProjectsFetcher<T> {

    List<T> getFavourites(int recentMaxCount);

    List<T> getRecent(int recentMaxCount);

    List<T> getOtherBaselines(int recentMaxCount, String includeClosedFilter);

    List<T> getContainersBaselines(int parentUid, int recentMaxCount, String includeClosedFilter);

    List<T> getOtherProjects(int recentMaxCount, String includeClosedFilter);

    List<T> getContainersProjects(int recentMaxCount, String includeClosedFilter);

    List<T> getSingleProjects(int recentMaxCount, String includeClosedFilter);

    List<T> getGroupProjects(int recentMaxCount, String includeClosedFilter);

    /**
     * @param typeOfContainer "PROJECT" for the children of a project container
     */
    List<T> getChildren(int recentMaxCount, DimensionsArObject container, String typeOfContainer);
}
