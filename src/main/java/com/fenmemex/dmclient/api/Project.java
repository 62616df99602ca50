package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmfile.BuildSourceInfo;
import com.fenmemex.dmfile.BuildTargetInfo;
import com.fenmemex.dmfile.BuildTargetsResult;
import com.fenmemex.dmfile.ItemMetadata;

import java.util.List;

/**
 * A project or stream. In the deployment constants, automatic is 0 and manual is 1; in the
 * transfer constants, move is 0 and copy is 1. A zero therefore means automatic or move, depending
 * on which setting it is used for.
 */
public interface Project extends DimensionsLcObject, DimensionsFavouriteObject, VersionedTreeObject
{
	// manual deployment model
	public static final int MANUAL_DEPLOYMENT_MODEL    = 1;
	// automatic deployment model
	public static final int AUTOMATIC_DEPLOYMENT_MODEL = 0;

	// COPY transfer mechanism
	public static final int COPY_DEPLOYMENT_TRANSFER = 1;
	// MOVE transfer mechanism
	public static final int MOVE_DEPLOYMENT_TRANSFER = 0;

	/**
	 * Get the root folder information for the given project.
	 * 
	 * @return the RepositoryFolder value that contains information about the root folder of the specified project
	 */
	RepositoryFolder getRootFolder();

	/**
	 * Import items to a project.
	 * 
	 * @param itemsToImport the itemsToImport value specifies the list of ImportItemMetadata objects that specify items to
	 *                      import
	 * @return the DimensionsResult value with information about whether an error occurred during import
	 */
	DimensionsResult importItems(List itemsToImport);

	/**
	 * Find identified item revision by path.
	 * @param itemPath - full path to item, possibly includes revision number. The examples of correct spec are: <product><scope spec>/myfolder/myfolder2/,
	 *  <product><scope spec>:-1/myfolder/myfolder2/myFolder3/myitem, <project>-2/myfolder/myfolder2/myFolder3/myitem
	 * @return - itemRevision found by given path
	 */
	ItemRevision findItemRevisionByPath( String itemPath );

	/**
	 * Get names of branches assoicated with this project.
	 * 
	 * @return ArrayList of branch names
	 */
	List getBranchNames();

	/**
	 * Adds new baseline to a particular system.
	 * 
	 * @param rel system relationship of the parent of created baseline
	 * @param parentBaseline parent baseline of created baseline (can be either system's baseline or state's baseline)
	 * @param name baseline name
	 * @param description baseline description
	 * @return DimensionsResult object if baseline is created successfully
	 */
	DimensionsResult addChildBaseline( SystemRelationship rel, Baseline parentBaseline,
			String name, String description );

	/**
	 * Adds new project to a system
	 * 
	 * @param rel system relationship of the parent of created project
	 * @param parentBaseline parent project of created project
	 * @param name project name
	 * @param description project description
	 * @return DimensionsResult object if project is created successfully
	 */
	DimensionsResult addChildProject( SystemRelationship rel, Project parentBaseline,
			String name, String description );

	/**
	 * Gets a list of direct children folders of a particular folder.
	 * 
	 * @param scope - object scope (this parameter is not used)
	 * @return list of items that match filter and belong to a particular project.
	 */
	List getChildFolders( Filter scope);
	/**
	 * @deprecated use createItemRevisionFromSpec(String spec) instead
	 * Finds an ItemRevision based on it's spec.  The spec may be in long, short, or oid
	 * @param spec
	 * @return ItemRevision value
	 * @see DimensionsAdministration#findItemFromSpec(String)
	 */
	@Deprecated
	ItemRevision findItemRevisionFromSpec(String spec);
	/**
	 * Creates an ItemRevision based on it's spec.  The spec may be in long, short, or oid notation
	 * @param spec the spec of the ItemRevision object to search for
	 * @return an ItemRevision object representing the object si the repository matching the given spec.  This may 
	 * or may not be validated for existence in the repository
	 * @see PhantomDimensionsObjectImpl
	 */
	ItemRevision createItemRevisionFromSpec(String spec);
	/**
	 * Creates an ItemRevision based on it's uid
	 * @param uid the spec of the ItemRevision object to search for
	 * @return an ItemRevision object representing the object si the repository matching the given uid.  This may 
	 * or may not be validated for existence in the repository
	 * @see PhantomDimensionsObjectImpl
	 */
	ItemRevision createItemRevisionFromUid(Long uid);
	/**
	 * Creates an ItemRevision object based on the ItemMetadata information.
	 * @param md an ItemMetadata object
	 * @return a ItemRevision object defined bu the ItemMetadata
	 */
	ItemRevision createItemRevisionFromMetadata(ItemMetadata md);
	
	/**
	 * Finds a <code>RepositoryFolder</code> given its path within a project.
	 * @param folderPath the path to the folder from the project root.
	 * @return a <code>RepositoryFolder</code> at the specified path, or <code>null</code> if no folder matches.
	 */
	RepositoryFolder findRepositoryFolderByPath(String folderPath);
	
	// IDE info methods
	/**
	 * Sets IDE information on the project
	 * @param ideName the name of the ide setting the IDE information
	 * @param ideId the id of the object in the ide
	 * @param otherSpec a spec for the object in Dimensions related to the IDE object
	 * @param otherIsProject if true then the otherSpec is for a project
	 * @return non-null DimensionsResult on success
	 */
	DimensionsResult setIdeInfo(String ideName, String ideId, Long otherSpec, boolean otherIsProject);

	/**
	 * Sets IDE information on the project
	 * @param ideName the name of the ide setting the IDE information
	 * @param ideId the id of the object in the ide
	 * @param other the |DimensionsObject| related to the IDE object. Must be ItemRevision or a Project.  
	 * @param otherIsProject if true then the other is for a project
	 * @return non-null DimensionsResult on success
	 */
	DimensionsResult setIdeInfo(String ideName, String ideId, Project other, boolean otherIsProject);

	/**
	 * Removes the IDE information associated with this project.
	 */
	DimensionsResult deleteIdeInfo();
	
	
	// import local items:
	/**
	 * Upload local items to Dimensions from local file system.
	 * 
	 * @param itemsToImport the itemsToImport value specifies the list of UploadItemMetadata objects
	 * @return list of DimensionsResults, one for each item requested to be uploaded.
	 * Note: only one part per item could be uploaded at a time
	 * @deprecated use upload (List itemsToImport, String workPath, boolean recurse, boolean overwrite,
	 *              String description, String label, boolean keepLocal, String branch, String reason, String user,
	 *              Part part, String role, String comment, String development, boolean tiedPrivate ) instead
	 */
	@Deprecated
	List upload(List itemsToImport, boolean recurse, boolean overwrite, String reason, String user, boolean private_, String branch, String label, String description, Part part, String role, String comment, String extra );
	/**
	 * Upload local items to Dimensions from local file system.
	 * 
	 * @param itemsToImport the itemsToImport value specifies the list of UploadItemMetadata objects
	 * @param workPath the workpath relative to which all paths are specified (if null - default workpath is used ) . must be non-null value.
	 * @param recurse controls if all subfolders should be also updated
	 * @param overwrite controls if existing revision should be overwritten or new revision should be created
	 * @param description description of the updated (or new revision)
	 * @param label label assiciated with the updated revision
	 * @param keepLocal controls if the uploaded file should be kept (in case of tied files)
	 * @param branch branch identified of uploaded revision
	 * @param reason reason (if workflow is defined for this project) - not applied for new revisions
	 * @param user user specification in format (admin_db_name)(user) that robot is allowed to act on behalf of (currently not used)
	 * @param part controls if all parts (default) or single part (non-default) should be uploaded
	 * @param role scm role that the revision context will be changed to (in action of uploading)
	 * @param comment revision comment
	 * @param extra extra parameters for upload command
	 * @param force upload a retired item
	 * @return list of DimensionsResults, one for each item requested to be uploaded.
	 * 
	 */
	@Deprecated
	List upload( List itemsToImport, String workPath, boolean recurse, boolean overwrite, String description, String label, boolean keepLocal, String branch, String reason, String user, Part part, String role, String comment, String extra, boolean force );

	/**
	 * Upload and setgroup local items to Dimensions from local file system.
	 * 
	 * @param itemsToImport the itemsToImport value specifies the list of UploadItemMetadata objects
	 * @param workPath the workpath relative to which all paths are specified (if null - default workpath is used ) . must be non-null value.
	 * @param recurse controls if all subfolders should be also updated
	 * @param overwrite controls if existing revision should be overwritten or new revision should be created
	 * @param keepLocal controls if the uploaded file should be kept (in case of tied files)
	 * @param description description of the updated (or new revision)
	 * @param label label assiciated with the updated revision
	 * @param overrideRetired upload a retired item
	 * @param branch branch identified of uploaded revision
	 * @param reason reason (if workflow is defined for this project) - not applied for new revisions
	 * @param user user specification in format (admin_db_name)(user) that robot is allowed to act on behalf of (currently not used)
	 * @param part controls if all parts (default) or single part (non-default) should be uploaded
	 * @param role scm role that the revision context will be changed to (in action of uploading)
	 * @param comment revision comment
	 * @param devTransaction specify a Development transaction for this upload
	 * @param overridePrivate if true will force upload to unlock likely private file
	 * @return list of DimensionsResults, one for each item requested to be uploaded.
	 * 
	 */
	List upload( List itemsToImport, 
							 String workPath, 
							 boolean recurse, 
							 boolean overwrite, 
							 boolean keepLocal,
							 String description, 
							 String label, 
							 boolean overrideRetired, 
							 String branch, 
							 String reason, 
							 String user, 
							 Part part, 
							 String role, 
							 String comment, 
							 String devTransaction, 
							 boolean overridePrivate ); 
	/**
	 * Upload local items to Dimensions from local file system.
	 * 
	 * @param ucd the UploadCommandDetails object which encapsulates the full input to the upload command.
	 * @return a DimensionsResult object with an error code of "OK" for the upload.  Individual results should be
	 * obtained from each of the UploadItemMetadata objects that were part of the UploadCommandDetails 
	 */
	DimensionsResult upload (UploadCommandDetails ucd);
	// download items:
	/**
	 * Downloads all matching items from the repository to local file system.  
	 * Possible naming conflicts are handled automatically (duplicate naming).
	 * 
	 * @param itemsToExport the itemsToExport value specifies the items to download
	 * @return list of DimensionsResults, one for each item requested to be downloaded.
	 */
	List download( String itemsToExport, String roleCondition, String rolesToExecViaPrivileged, String productNameToExecViaPrivileged, boolean useWildcards, boolean getRaw, boolean fixedCRLF, boolean setGroupWrite, boolean errorOnSignature );

	/**
	 * Downloads items from the repository to local file system.
	 * 
	 * @param dcd the DownloadCommandDetails object which encapsulates the full input to the download command.
	 */
	DimensionsResult download(DownloadCommandDetails dcd);

	/**
	 * Merges this project into the given project.
	 */
	DimensionsResult mergeTo(Project target, MergeCommandDetails details);

	/**
	 * Options are a boxed Integer, so null can be passed here, unlike a primitive int.
	 */
	DimensionsResult rebase(String spec, Integer options);

	/**
	 * Downloads all matching items from the repository to local file system.  
	 * Possible naming conflicts are handled automatically (duplicate naming).
	 * 
	 * @param itemsSpec
	 * @param workPath the workPath where files downloaded to
	 * @param rule
	 * @param role, the role whose privileges should be used in action of upload
	 * @param overwrite if true existing files will be overwritten (CER)
	 * @param ignorePinRequirement
	 * @param recurse if true recursive operation (CER)
	 * @param fixedCRLF
	 * @param getRaw - if true raw version of files will be downloaded
	 * @return list if DimensionsResults, one for each item so corresponding to itemsSpecs
	 */
	DimensionsResult downloadExec (String itemsSpec, 
							String workPath,
							String rule,
							String role,
							boolean overwrite,
							boolean ignorePinRequirement,
							boolean recurse,
							boolean fixedCRLF,
							boolean getRaw
							);

	/**
	 * Downloads all matching items from the repository to local file system.  
	 * Possible naming conflicts are handled automatically (duplicate naming).
	 * 
	 * @param itemsSpec
	 * @param workPath the workPath where files downloaded to
	 * @param rule
	 * @param role, the role whose privileges should be used in action of upload
	 * @param overwrite if true existing files will be overwritten (CER)
	 * @param recurse if true recursive operation (CER)
	 * @param fixedCRLF
	 * @param getRaw - if true raw version of files will be downloaded
	 * @return list if DimensionsResults, one for each item so corresponding to itemsSpecs
	 */
	List download(List itemsSpec, 
							String workPath,
							String rule,
							String role,
							boolean overwrite,
							boolean recurse,
							boolean fixedCRLF,
							boolean getRaw
							);
	/**
	 * Downloads all matching items from the repository to local file system.  
	 * Possible naming conflicts are handled automatically (duplicate naming).
	 * 
	 * @param itemsSpec
	 * @param workPath the workPath where files downloaded to
	 * @param rule
	 * @param label
	 * @param role, the role whose privileges should be used in action of upload
	 * @param overwrite if true existing files will be overwritten (CER)
	 * @param recurse if true recursive operation (CER)
	 * @param fixedCRLF
	 * @param getRaw - if true raw version of files will be downloaded
	 * @return DimensionsResult of the operation
	 */
	DimensionsResult downloadExec( List itemsSpec, 
				   String workPath, 
				   String rule, 
				   String label,
				   String role,
				   boolean overwrite,
				   boolean recurse,
				   boolean fixedCRLF,
				   boolean getRaw			   
			    );

	/**
	 * @deprecated use downloadExec (List itemsSpec, String workPath, String rule, String label, String role, boolean overwrite, boolean recurse, boolean fixedCRLF, boolean getRaw) instead
	 * Downloads all matching items from the repository to local file system.  
	 * Possible naming conflicts are handled automatically (duplicate naming).
	 * 
	 * @param itemsSpec
	 * @param workPath the workPath from which files's paths are specified 
	 * @param rule
	 * @param role, the role whose privileges should be used in action of upload
	 * @param overwrite if true existing files will be overwritten (CER)
	 * @param recurse if true recursive operation (CER)
	 * @param removeWorkAreas - if true remove work areas associated with rule upload
	 * @param getRaw - if true raw version of files will be downloaded
	 * @return DimensionsResult of the operation
	 */
	@Deprecated
	DimensionsResult downloadExec (List itemsSpec, 
									String workPath,
									String rule,
									String role,
									boolean overwrite,
									boolean recurse,
									boolean removeWorkAreas,
									boolean getRaw);
	/**
	 * Get a list of the revision history records associated with the identified item. (dmfile implementation).
	 *
	 * @return a List of RevisionHistoryRecords specifying the revisions of the identified particular object.
	 * @exception DimensionsRuntimeException
	 */
	List getRevisionHistory();

	
	/**
	 * Expand from item revisions to all impacted item revision (implosion)
	 * 
	 * @param itemRevisions
	 * @return list of expanded revisions
	 */
	List ExpandItemRevisions(List itemRevisions);

	/**
	 * Get registered preservation policy for the project at a given stage
	 * 
	 * @param stageName stage name
	 * @return preservation policy instance
	 */
	PreservationPolicy getStagePolicy(String stageName)
			throws DimensionsRuntimeException;
	/**
	 * Get related (source and target) policies for this project registered in Pulse.
	 * 
	 * @return list of related policies registered in Pulse
	 */
	List getRelatedPolicies();
	
	/*
	 * Merges builder's targets from source branch into target branch
	 * @param: sourceBranch - branch to pull builder's tagers from
	 * @param: targetBranch - branch to merge builder's targets into
	 * @param: comment
	 * @return - true in case of merge is completed successfully (there are no conflicting targets and 
	 * it's not forced operation).
	 */
	boolean mergeBuilderTargets( String sourceBranch, String targetBranch, String comment); 
		
	/**
	 * Add/remove/re-import previously relinquished targets into this project repository, 
	 * to provide support of targets version history in project context prior execution of 
	 * source project build. 
	 */
	BuildTargetsResult preserveBuilderTargets(
									String messageId, 
									String productSpecs, // list of products (1 or more)
									String baseline, 
									String stateName, // for promotion only, otherwise should be null
									String branch, // for check-in and harvesting only (should be null to capture all active branches).
									String roleName, // for check-in and harvesting only (must be well-defined scm role  
									String reason, // for promotion only, otherwise should be null
									String sourcePipelineName, // when null - calculated from product+
									int targetRole,          // must be a build target role
									List<BuildTargetInfo>  targets,           // list of BuildTargetInfo
									List<BuildSourceInfo>  sources,     // list of BuildSources with out of space information included
									int expectedRulesCount, // controls amount of information that need to be returned back to Pulse
									String processStatus,
									int operationId
							) throws DimensionsRuntimeException;

	/**
	 * Returns a raw List, so callers must cast each element themselves.
	 */
	List getFileAreas() throws DimensionsRuntimeException;
	FileArea getFileArea(String name) throws DimensionsRuntimeException;

	/*
	 * Query sd rules with respect to the set of pairs (puid, fingerprintId ). 
	 * @param l - array of input records, in encoded CheckScmStatus format
	 * @return - array of results in encoding format defined by CheckSCMStatus message
	 * 			  if some of the rules failed to apply - corresponding entries in result array will be negative.
	 */
	int[] queryCMRules( CmRulesDetails.Input[] l ); 
	/**
	 * Takes the same input records as queryCMRules but returns typed results instead of the
	 * encoded int array.
	 */
	CmRulesDetails.CMResult[] queryCMRulesEx( CmRulesDetails.Input[] l );
	Requirement findRequirement(String uid);
	/**
	 * The many boolean flags are positional. Swapping two arguments still compiles and silently
	 * changes the operation, so keep the order exactly as declared.
	 */
	DimensionsResult build(String fileareaName, String targetRule, String cmdSuffix, List items, List fileAreas, List platforms, boolean recurse, boolean all, boolean collect, boolean overwrite, boolean online, boolean noDownload, boolean removeWa);
	/**
	 * This overload replaces the filearea name with a filearea version and adds a path predicate
	 * and an install target rule. Its ninth boolean position is noExport where the other overload
	 * has all.
	 */
	DimensionsResult build(String fileareaVersion, String pathPredicate, String targetRule, String installTargetRule, List items, List fileAreas, List platforms, boolean recurse, boolean noExport, boolean collect, boolean overwrite, boolean online, boolean noDownload, boolean removeWa);
	@Deprecated
	List getImpactedTargets(String fileareaVersion, List itemsToBuild, Request reqToBuild, boolean async, boolean restrition); 
	/**
	 * Takes a separate version for the build side and for the filearea. This is the one to use in
	 * place of the deprecated overload above, which takes a single version.
	 */
	List getImpactedTargetsEx(String toBuildFilearenaVersion, String filearenaVersion, List itemsToBuild, Request reqToBuild, boolean async, boolean restrition);
	List getContributerStreams();
	DimensionsResult deliver(DeliverCommandDetails details);
	DimensionsResult undoDeliver(UndoDeliverCommandDetails details);
	DimensionsResult shelve(ShelveCommandDetails details); 
	ItemMetadata[] syncQueryItemInfo(ItemMetadata[] localItems, ItemMetadata[] remoteItems);
	/**
	 * The stream is identified by uid, not by spec.
	 */
	List<String> queryChildFolderPaths( Long streamUid ); 
	String getPulseBaseUrl();
	
	List getBuildConfigurations();
	
	/**
	 * Get a database id that comes from armedRec file associated with database.
	 *
	 */
	String getRepositoryDatabaseId();
	
	/**
	 * Specified project is the current working project or annuls current working project
	 */
	void setCurrentProject(boolean makeCurrentProject);
	

	/**
	 * Delegates ownership of the specified object to the specified user.  
	 * 
	 * @param user the specified user which the object will be delegated to 
	 * @return a DimensionsResult with the error message and error code pertaining to the delegation operation
	 */
	DimensionsResult delegateTo(User user);

		/**
	 * Query file locks
	 * 
	 * @param sMask
	 * @param bGlobal
	 * @param handler
	 */
	void queryFileLocks(String sMask, boolean bGlobal, ItemLockInfoHandler handler);
	
	/**
	 * Lock this project and its descendants
	 */	
	DimensionsResult lock();
	
	/**
	 * Unlock this project and its descendants
	 */	
	DimensionsResult unlock();
	
	/**
	 * Project single user lock
	 */	
	DimensionsResult acquireSingleUserLock();
	
	/**
	 * Release project single user lock
	 */	
	DimensionsResult releaseSingleUserLock();
	
	/**
	 * Returns the product to which the project belongs
	 */
	Product getProduct() throws DimensionsRuntimeException; 	
	/**
	 * Distinguishes a stream from a project; both are represented by this interface.
	 */
	boolean isStream() ;

	/**
	 * Fetches the upload rule 
	 * @param repoPath
	 * @throws DimensionsRuntimeException
	 */
	UploadRulesResult queryMatchingUploadRule(String repoPath) throws DimensionsRuntimeException;

	/**
	 * Ids are boxed Long values, so the array may contain null entries.
	 */
	List<User> getUsersWithRole(Long[] ids, String branch, String project, String product, String folder, String role)
			throws DimensionsRuntimeException;

}
