package com.fenmemex.dmclient.api;

public class ObjectListsQueryFactoryImpl implements com.fenmemex.dmclient.api.ObjectListsQueryFactory {
    public ObjectListsQueryFactoryImpl() {
    }
    public ObjectListsQueryFactoryImpl(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0) {
    }
    public com.fenmemex.dmclient.api.ObjectListsQuery<com.fenmemex.dmclient.api.Project> createProjectListsQuery(int p0) {
        return null;
    }
}
