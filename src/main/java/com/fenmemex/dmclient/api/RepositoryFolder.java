package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Represents a folder in a repository.
 */
public interface RepositoryFolder extends DimensionsArObject
{
    /**
     * A folder belongs to either a project or a baseline; the one it does not belong to returns
     * null.
     */
    public Project getProject();
    public Baseline getBaseline();
    public RepositoryFolder getParentFolder();

    /**
     * Returns a child folder with the given name or null if the folder doesn't exist.
     */
    public RepositoryFolder getChildFolder(String folderName);

    /**
     * Immediate returns direct children only; all returns every descendant, excluding this folder.
     */
    public List getImmediateChildFolders();
    public List getAllChildFolders();
    /* Gets the item revisions selected by the latest clause or the query filter */
    public List getLatestItemRevisions();
    public List getLatestItemRevisions(Filter filter);

    /**
     * Creates a child folder with the given name.
     */
    public RepositoryFolder addChildFolder(String newFolderName);
    /**
     * Null or empty requestIds means no related requests are recorded.
     */
    public RepositoryFolder addChildFolder(String newFolderName, String[] requestIds);
    public DimensionsResult removeChildFolder(RepositoryFolder childFolder);
    public DimensionsResult removeChildFolder(RepositoryFolder childFolder, String[] requestIds);

    /**
     * Changes the path of this folder.  The newPath should include any additional relative
     * folders above the name.  For instance, newPath may be:  "mynewfolder/myfolder"
     */
    public DimensionsResult setPath(String newPath);
    public DimensionsResult setPath(String newPath, String[] requestIds);

    /**
     * True only when the folder's uid is 0.
     */
    public boolean isRootFolder();
}
