package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * One version of a versioned tree (project, stream or baseline): the tree it belongs to, its forest
 * and tree versions, the change set that made it, and its files.
 */
public interface RepositoryVersion {
    long getTreeUid();
    long getForestVersion();
    long getChangeSetUid();
    Class<?> getTreeClass();
    long getTreeVersion();
    String getTreeSpec();
    RepositoryVersionFile getRootDirectory();

    /**
     * Returns the files of this version at the given paths.
     */
    List<RepositoryVersionFile> getFiles(List<String> paths);

    RepositoryVersionFile getFile(String path);

    /**
     * Loads the path properties of the given files of this version in one query.
     */
    void queryPathProperties(List<RepositoryVersionFile> files);

    List<DimensionsProperty> getRevisionProperties();

    /**
     * Loads the file details (size, checksum) of the given files of this version in one query.
     */
    void queryFileDetails(List<RepositoryVersionFile> files);
}
