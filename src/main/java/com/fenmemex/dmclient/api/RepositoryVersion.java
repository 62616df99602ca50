package com.fenmemex.dmclient.api;

public interface RepositoryVersion {
    long getTreeUid();
    long getForestVersion();
    long getChangeSetUid();
    Class<?> getTreeClass();
    long getTreeVersion();
    String getTreeSpec();
    com.fenmemex.dmclient.api.RepositoryVersionFile getRootDirectory();
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getFiles(java.util.List<String> p0);
    com.fenmemex.dmclient.api.RepositoryVersionFile getFile(String p0);
    void queryPathProperties(java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> p0);
    java.util.List<com.fenmemex.dmclient.api.DimensionsProperty> getRevisionProperties();
    void queryFileDetails(java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> p0);
}
