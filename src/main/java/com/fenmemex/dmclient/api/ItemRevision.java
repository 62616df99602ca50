package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Represents an item revision.
 */
public interface ItemRevision extends DimensionsLcObject {

	/** Is_extracted flag */
	public final static int IS_EXTRACTED = 1;

	/** Is_latest flag */
	public final static int IS_LATEST = 2;

	/** Is_recursive flag */
	public final static int IS_RECURSIVE = 4;

	/**
	 * Gets the owning project.
	 *
	 * @return Project the owning project
	 * @throws DimensionsRuntimeException
	 *                if a problem occurs during gettter operation.
	 */
	public abstract Project getProject();

	/**
	 * Gets the baseline of this item revision.
	 *
	 * @return a baseline object
	 * @throws DimensionsRuntimeException
	 *                if a problem occurs this operation
	 */
	public abstract Baseline getBaseline();

	/**
	 * Returns the repository folder that contains this item revision.
	 */
	public abstract RepositoryFolder getParentFolder();

	/**
	 * Gets a copy of the source code represented by this Item
	 *
	 * @param path the path to where this item will be put.
	 * @param recursive <code>true</code> copy recursively; <code>false</code> copy only this item's contents
	 * @param isLatest <code>true</code> get latest version
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult getCopy(String path, boolean readOnly, boolean recursive, boolean isLatest);

	/**
	 * Get annotations on item revision.
	 * @param annotationType eg. "tag"
	 * @param name eg. "tag name"
	 */
	public abstract DimensionsResult getAnnotations(String annotationType, String name);

	/**
	 * Get annotations on item revision.
	 * @param annotationType eg. "tag"
	 * @param name eg. "tag name"
	 * @param include
	 */
	public abstract DimensionsResult getAnnotations(String annotationType, String name, String include);


	/**
	 * Gets a copy of the source code represented by this Item and stores copy
	 * into the file system, but does not write metadata.
	 *
	 * @param path the path to where this item will be put.
	 * @param recursive <code>true</code> copy recursively; <code>false</code> copy only this item's contents
	 * @param isLatest <code>true</code> get latest version
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult getCopyNoMetadata(String path, boolean readOnly, boolean recursive, boolean isLatest);



	/**
	 * Gets a copy of the source code represented by this item in a temporary folder
	 *
	 * @param path relative path of sub-folder of repository to where item will be put.
	 * @param recursive <code>true</code> copy recursively; <code>false</code> copy only this item instance.
	 * @param isLatest <code>true</code> check out latest revision;<code>false</code> check out revision referenced by baseline, version specification
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult getTempCopy(String path, boolean recursive, boolean readOnly, boolean isLatest);

	/**
	 * Gets a copy of the source code represented by this item in a temporary folder.
	 *  The target folder can be either exactly the view path or a sub-folder of the repository path.
	 *
	 * @param path relative path or sub-folder of repository to where item will be put.
	 * @param recursive <code>true</code> copy recursively; <code>false</code> copy only this item instance.
	 * @param isLatest <code>true</code> check out latest revision;<code>false</code> check out revision referenced by baseline, version specification
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult getCopyToFolder(String path, boolean recursive, boolean readOnly, boolean isLatest);

	/**
	 * Exports this object to the specified project
	 *
	 * @param targetProject the target of the export
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult exportToProject(Project targetProject);

	/**
	 * Exports this object to the specified project
	 *
	 * @param targetProject the target of the export
	 * @param extractedFileFilter the files to be exported
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult exportToProject(Project targetProject, String[] extractedFileFilter);

	/**
	 * A call such as exportToProject(project, null) does not compile because this overload and the
	 * String[] one both fit; cast the null to the intended type.
	 */
	public abstract DimensionsResult exportToProject(Project targetProject, String stageTarget);


	/**
	 * Combines the stage target of the previous overload with the file filter of the two-argument
	 * array overload.
	 */
	public abstract DimensionsResult exportToProject(Project targetProject, String stageTarget, String[] extractedFileFilter);

	/**
	 * Full form of checkOut. The five leading parameters match the short overload in the same
	 * order; the rest add target project, stage, comment and whether to launch the revision form.
	 */
	public abstract DimensionsResult checkOut(String path, boolean recursive, boolean flags, String [] librarySubstitution, ItemRevisionDetails targetItemRevision,Project targetProject,String toStage, String comment,  boolean launchRevisionForm);


	/**
	 * Short form of checkOut, taking the first five parameters of the full form.
	 */
	public abstract DimensionsResult checkOut(String path, boolean recursive, boolean flags, String [] librarySubstitution, ItemRevisionDetails targetItemRevision);

	/**
	 * Returns an array, so callers must be ready for zero or several values.
	 */
	public abstract String[] getNextRevision(String filePath);

	/**
	 * Updates/revises this item to a new version or revision
	 *
	 * @param path the path of this item's view path.
	 * @param targetItemRevision the object identifying the next version.
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult revise(String revision, String checkInMode, boolean checkFlag, boolean issuesRequired, String path, String[] rootDirGroup, ItemRevisionDetails targetItemRevision, String promotionState);

	/**
	 * Same as the eight-argument revise without the trailing promotionState.
	 */
	public abstract DimensionsResult revise(String revision, String checkInMode, boolean checkFlag, boolean issuesRequired, String path, String[] rootDirGroup, ItemRevisionDetails targetItemRevision);

	/**
	 * Takes exactly the parameter list of the eight-argument revise, so callers can switch to
	 * revise without changing arguments.
	 */
	@Deprecated
	public abstract DimensionsResult update(String revision, String checkInMode, boolean checkFlag, boolean issuesRequired, String path, String[] rootDirGroup, ItemRevisionDetails targetItemRevision, String promotionState);

	/**
	 * Takes exactly the parameter list of the seven-argument revise.
	 */
	@Deprecated
	public abstract DimensionsResult update(String revision, String checkInMode, boolean checkFlag, boolean issuesRequired, String path, String[] rootDirGroup, ItemRevisionDetails targetItemRevision);

	/**
	 * Check-in this item to the repository.
	 *
	 * @param comment the comment associated with the check in.
	 * @param path the path of this item.
	 * @param recursive checks in subdirectories in this item.
	 * @param override regardless whether it is currently locked by another user.
	 * @param promotionState the promotion state
	 * @param libs list of library filters, eg. include lib/*
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult checkIn(String comment, String path, boolean recursive, boolean override, String promotionState, int[] libs, String user);


	/**
	 * Same as the seven-argument checkIn without the trailing user.
	 */
	public abstract DimensionsResult checkIn(String comment, String path, boolean recursive, boolean override, String promotionState, int[] libs);

	/**
	 * Extends the seven-argument checkIn with a target project and an expand flag, keeping the
	 * earlier parameters in the same order.
	 */
	public  abstract DimensionsResult checkIn(String comment, String path, boolean recursive, boolean override,String promotionState, int[] libs, String user, String toProject, boolean expand);

	/**
	 * Undo the locks on this item in the repository.
	 *
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult undoCheckout();

	/**
	 * Overload of undoCheckout that also takes an all flag and a from state.
	 */
	public abstract DimensionsResult undoCheckout(boolean all, String fromState);

	/**
	 * Removes this item from the project.
	 *
	 * @param project the project to remove this item from.
	 * @param retain
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult removeFromProject(Project project, boolean retain);

	/**
	 * Same as removeFromProject(project, retain), plus a directory filter.
	 */
	public abstract DimensionsResult removeFromProject(Project project, boolean retain, String[] directoryFilter);

	/**
	 * Moves this item to a new location in the repository.
	 *
	 * @param newProjectUri the URI of the new location.
	 * @return a result object
	 * @throws DimensionsRuntimeException
	 */
	public abstract DimensionsResult setRepositoryPath(String newProjectUri);

	/**
	 * Same as setRepositoryPath(newProjectUri), plus a directory filter.
	 */
	public abstract DimensionsResult setRepositoryPath(String newProjectUri, String[] directoryFilter);

	/**
	 * Returns a raw List, so its element type is not declared and callers must cast each entry.
	 */
	public abstract List getRevisionHistory(boolean compare);


	/**
	 * Deploys this item revision
	 * @return DimensionsResult
	 * @param targetStage
	 * @param processId
	 * @throws DimensionsRuntimeException
	 */
	@Deprecated
	public abstract DimensionsResult deploy(String targetStage, String processId);

	/**
	 * Promotes this item to the specified target stage
	 * @return DimensionsResult
	 * @throws DimensionsRuntimeException
	 */
	public DimensionsResult promote(String targetStage, String newName);

	/**
	 * Demotes this item to the specified target stage
	 * @return DimensionsResult
	 * @throws DimensionsRuntimeException
	 */
	public DimensionsResult demote(String targetStage, String newName);

	/**
	 * Gets list of valid promotion/demotion stages
	 * @return list of promotion stages
	 */
	public abstract java.util.List getAllStages();

	/**
	 * Takes a revision id, unlike getAllStages, and returns a raw List.
	 */
	public abstract java.util.List getNextStages(String revisionId);

	/**
	 * Returns a single stage name, whereas getNextStages returns a list.
	 */
	public abstract String getPreviousStage(String revisionId);

	/**
	 * Full form of mergeItemRevisions. The lists are raw, so their element types are not checked
	 * at compile time.
	 */
	public abstract DimensionsResult mergeItemRevisions(List sourceTargetFileList,
														String rootDirectoryGroup, String mergePromotionState, String description,
														List filesSelected, boolean isDownStream, String customTargetDir);

	/**
	 * Same as the seven-argument form without customTargetDir.
	 */
	public abstract DimensionsResult mergeItemRevisions(List sourceTargetFileList,
														String rootDirectoryGroup, String mergePromotionState, String description,
														List filesSelected, boolean isDownStream);


	/**
	 * Takes the same parameters as the deprecated updateExtractedRevision.
	 */
	public abstract  DimensionsResult reviseExtractedRevision(String revisionId, String filePath);

	/**
	 * Takes the same parameters as reviseExtractedRevision, so callers can switch to it directly.
	 */
	@Deprecated
	public abstract  DimensionsResult updateExtractedRevision(String revisionId, String filePath);

	/**
	 * Returns another ItemRevision rather than modifying this one.
	 */
	public abstract  ItemRevision getLatestRevision();

	/**
	 * Returns a raw List, so the element type must be cast by callers.
	 */
	public abstract  List getParentIDMRequests();

	/**
	 * Counterpart of unlockLatestRevision.
	 */
	public abstract   DimensionsResult lockLatestRevision();

	public abstract   DimensionsResult unlockLatestRevision();


	/**
	 * Takes the same DeploymentDetails type as submitRollback.
	 */
	public abstract DimensionsResult submitDeployment(DeploymentDetails deploymentDetails);
	public abstract DimensionsResult submitRollback(DeploymentDetails deploymentDetails);

}
