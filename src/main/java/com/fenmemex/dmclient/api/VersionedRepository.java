package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

import java.util.Date;
import java.util.List;

/**
 * Extension of the generic repository object type that includes specific
 * methods to handle versioned repositories.
 */
public interface VersionedRepository
    extends DimensionsObject {

    /**
     * Gets the latest version of the repository.
     * 
     * @return the latest version
     */
	RepositoryVersion getCurrentVersion();

    /**
     * Gets the version as of a certain moment in time.
     * 
     * @param date_p date and time for which to get the last version, passed as an instance of java.util.Date.
     * @return the system version information.
     */
	RepositoryVersion getRepositoryVersion(Date date_p);

    /**
     * Gets the a tree's version.
     * 
     * @param tree_uid_p the tree's UID number.
     * @return The tree version.
     */
	RepositoryVersion getTreeVersion(long tree_uid_p);

    /**
     * Gets a set of latest repository versions involving particular items across
     * a set of streams, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param item_uids_p UIDs of the items of interest,
     * @param response_handler_p handler which will be invoked for each version found
     * @param max_count_p maximum level of search.
     */
    void findLatestTreeVersions(long master_stream_p, long home_stream_p, Long[] item_uids_p,
            RepositoryVersionHandler response_handler_p, int max_count_p);

    /**
     * Gets a set of latest change sets involving particular items
     * across a set of streams, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param item_uids_p UIDs of the items of interest,
     * @param response_handler_p handler which will be invoked for each change set found
     * @param max_count_p maximum level of search.
     */
    void findChangeSets(long master_stream_p, long home_stream_p, Long[] item_uids_p, DimensionsChangeSetHandler response_handler_p, int max_count_p);

    /**
     * Gets a set of latest change sets involving particular items
     * across a set of streams, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param item_uids_p UIDs of the items of interest,
     * @param response_handler_p handler which will be invoked for each change set found
     * @param max_count_p maximum level of search.
     */
    void findChangeSets(long master_stream_p, long home_stream_p, Long[] item_uids_p, DimensionsChangeSetHandler response_handler_p, int max_count_p, int iMax);

    /**
     * Gets a set of latest change sets involving particular items
     * across a set of streams, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param item_uids_p UIDs of the items of interest,
     * @param response_handler_p handler which will be invoked for each change set found
     * @param max_count_p maximum level of search.
     */
    @Deprecated
    void findChangeSets(long master_stream_p, long home_stream_p, Long[] item_uids_p, DimensionsChangeSetHandler response_handler_p, int max_count_p, boolean b);

    /**
     * Gets a set of latest change sets involving a path
     * across a set of streams, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param path_p path of interest,
     * @param response_handler_p handler which will be invoked for each change set found
     * @param max_count_p maximum level of search.
     */
    void findChangeSetsByPath(long master_stream_p, long home_stream_p, String path_p,
                              boolean recursive_p, boolean renamed_p, int max_count_p, boolean search_up_p,
                              DimensionsChangeSetHandler response_handler_p, boolean b);

    /**
     * Gets a set of tree links included in tree versions that are involved in
     * a set of repository versions, within a given stream.
     * 
     * @param master_stream_p master stream for which to find the latest version of the tree,
     * @param home_stream_p home stream for which to find the latest version of the tree,
     * @param item_uids_p UIDs of the items of interest,
     * @param response_handler_p handler which will be invoked for each tree link found
     * @param include_linked_branches_p whether to delve up the branches of a stream and beyond,
     * @param version_select_p how many versions to choose when searching up and down.
     */
    void findTreeLinks(long master_stream_p, long home_stream_p, Long[] item_uids_p, RepositoryTreeLinkHandler response_handler_p,
            int include_linked_branches_p, int version_select_p);

    /**
     * Gets a change set with all of its steps, as a Dimensions-style change set.
     */
	DimensionsChangeSet getChangeSet(long cset_uid_p);

    /**
     * Gets a set of change sets with all of their steps, as Dimensions-style change sets.
     */
    void getChangeSets(Long[] cset_uids_p, Long[] roots_p, DimensionsChangeSetHandler response_handler_p);
    
    /**
     * There is no return value, so results come back through the caller-supplied result_p list.
     */
    void queryDimensionsChangeSteps(List<DimensionsChangeSet> result_p, Filter filter_p, String impactSetId_p, boolean fetchUnresolved_p, int maxResults_p);
 
    /**
     * Gets a specific system version (of the repository).
     * 
     * @param version_uid_p UID number of the version that is sought.
     */
	RepositoryVersion getRepositoryVersion(long version_uid_p);

    /**
     * Gets a specific set of system versions (of the repository).
     * 
     * @param version_uids_p UID numbers of the versions that are sought,
     * @param response_handler_p and the handler that will be applied to each version.
     */
    void getRepositoryVersions(Long[] version_uids_p, RepositoryVersionHandler response_handler_p);

    /**
     * Gets a specific set of system versions (of the repository).
     * 
     * @param version_uids_p UID numbers of the versions that are sought,
     * @param response_handler_p and the handler that will be applied to each version.
     */
    @Deprecated
    void getVersions(Long[] version_uids_p, RepositoryVersionHandler response_handler_p);

    /**
     * Gets the latest system version for a tree belonging to a particular stream.
     * 
     * @param version_uid_p stream in which the sought version of the selected tree lies,
     * @param tree_uid_p tree for which the latest version is sought.
     */
	RepositoryVersion getTreeVersion(long version_uid_p, long tree_uid_p);

    /**
     * Gets all the versions of a tree belonging to a particular system version.
     * 
     * @param system_version_uid_p system version in which to find the tree versions,
     * @param response_handler_p handler to be applied to each tree version.
     */
    void getTreeVersions(long system_version_uid_p, RepositoryVersionHandler response_handler_p);

    /**
     * Gets versions of a tree.
     * 
     * @param system_version_uid_p system version to be searched,
     * @param tree_version_uid_p the tree version to search for,
     * @param tree_p the tree,
     * @param response_handler_p the handler that will be applied to each version,
     * @param search_type_p the type of search.
     */
    void getTreeVersions(long system_version_uid_p, long tree_version_uid_p, VersionedTreeObject tree_p, RepositoryVersionFileHandler response_handler_p, int search_type_p);

    /**
     * Gets the the current statuses of a set of paths in a given stream.
     */
    void queryPathStatuses(long stream_uid_p, String[] item_paths_p, RepositoryPathStatusHandler response_handler_p, int pathRetrievalFlags_p);

    /**
     * Given a collection of repository versions, create a corresponding set of items.
     */
	List<ItemRevision> toItems(List<RepositoryVersionFile> versions_p);

    /**
     * Given a collection of repository versions, create a corresponding set of repository folders.
     */
	List<RepositoryFolder> toRepositoryFolders(List<RepositoryVersionFile> versions_p);
	
	/**
	 * Gets an item path for a forest version.
	 *
	 * @param branch_p branch to look up
	 * @param version_uid_p version UID
	 * @param forest_uid_p forest ID to look up
	 * @param project_uid_p project ID
	 * @param showBranch_p whether to show the branch
	 * @return the item path
	 */
	String getItemPathByForestVersion(long branch_p, long version_uid_p, long forest_uid_p, long project_uid_p, boolean showBranch_p);
}
