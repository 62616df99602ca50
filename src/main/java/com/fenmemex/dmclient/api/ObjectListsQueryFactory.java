package com.fenmemex.dmclient.api;

public interface ObjectListsQueryFactory {
    com.fenmemex.dmclient.api.ObjectListsQuery<com.fenmemex.dmclient.api.Project> createProjectListsQuery(int p0);
}
