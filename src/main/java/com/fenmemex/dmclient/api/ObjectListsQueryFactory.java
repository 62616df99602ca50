package com.fenmemex.dmclient.api;

/**
 * Creates the object lists queries of a connection.
 */
public interface ObjectListsQueryFactory {

    /**
     * @param worksetType one of {@link ObjectListsQuery.WorksetType}
     * @return a lists query of projects of that kind
     */
    ObjectListsQuery<Project> createProjectListsQuery(int worksetType);
}
