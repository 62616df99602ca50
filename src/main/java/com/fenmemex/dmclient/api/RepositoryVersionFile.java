package com.fenmemex.dmclient.api;

public interface RepositoryVersionFile {
    Class<?> getTreeClass();
    boolean isDirectory();
    boolean isFile();
    long getForestVersion();
    long getTreeUid();
    String getTreeSpec();
    long getTreeVersion();
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getAllChildren(long p0, int p1);
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getAllChildren(long p0);
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getAllChildren();
    com.fenmemex.dmclient.api.RepositoryVersionFile getChild(String p0);
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getImmediateChildren(long p0, int p1);
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getImmediateChildren(long p0);
    java.util.List<com.fenmemex.dmclient.api.RepositoryVersionFile> getImmediateChildren();
    com.fenmemex.dmclient.api.RepositoryVersionFile getParent();
    boolean isRoot();
    com.fenmemex.dmclient.api.ItemRevision getItemRevision();
    com.fenmemex.dmclient.api.RepositoryFolder getRepositoryFolder();
    String getName();
    String getPath();
    long getObjUid();
    long getObjSpecUid();
    String getUsername();
    java.util.Date getDateTime();
    com.fenmemex.dmclient.api.DimensionsChangeSet getChangeSet();
    String getPathByForestVersion(long p0);
    java.util.List<com.fenmemex.dmclient.api.DimensionsProperty> getPathProperties(long p0);
    java.util.List<com.fenmemex.dmclient.api.DimensionsProperty> getPathProperties();
    long getFileSize();
    String getMd5();
}
