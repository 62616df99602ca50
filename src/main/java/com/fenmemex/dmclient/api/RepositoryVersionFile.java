package com.fenmemex.dmclient.api;

import java.util.Date;
import java.util.List;

/**
 * A file or directory in one version of a versioned tree, with its item revision, path, change set
 * and file details.
 */
public interface RepositoryVersionFile {
    Class<?> getTreeClass();
    boolean isDirectory();
    boolean isFile();
    long getForestVersion();
    long getTreeUid();
    String getTreeSpec();
    long getTreeVersion();

    /**
     * Returns all descendants of this directory as of the target forest version; options select
     * what is queried.
     */
    List<RepositoryVersionFile> getAllChildren(long targetVersion, int options);

    List<RepositoryVersionFile> getAllChildren(long targetVersion);
    List<RepositoryVersionFile> getAllChildren();
    RepositoryVersionFile getChild(String name);

    /**
     * Returns the direct children of this directory as of the target forest version; options select
     * what is queried.
     */
    List<RepositoryVersionFile> getImmediateChildren(long targetVersion, int options);

    List<RepositoryVersionFile> getImmediateChildren(long targetVersion);
    List<RepositoryVersionFile> getImmediateChildren();
    RepositoryVersionFile getParent();
    boolean isRoot();
    ItemRevision getItemRevision();
    RepositoryFolder getRepositoryFolder();
    String getName();
    String getPath();
    long getObjUid();
    long getObjSpecUid();
    String getUsername();
    Date getDateTime();
    DimensionsChangeSet getChangeSet();

    /**
     * Returns the path of this file as of the given forest version.
     */
    String getPathByForestVersion(long targetVersion);

    /**
     * Returns the path properties of this file as of the given forest version.
     */
    List<DimensionsProperty> getPathProperties(long targetVersion);

    List<DimensionsProperty> getPathProperties();
    long getFileSize();
    String getMd5();
}
