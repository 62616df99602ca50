package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.ItemMetadata;

import java.util.List;

/**
 * A baseline as a lifecycle object with a versioned tree of folders and item revisions.
 */
public interface Baseline extends DimensionsLcObject, VersionedTreeObject {

  RepositoryFolder getRootFolder();

  /**
   * Returns a raw List of child folders matching the filter.
   */
  List getChildFolders(Filter filter);

  @Deprecated
  ItemRevision findItemRevisionFromSpec(String itemSpec);

  /**
   * Looks an item revision up by path; the spec-based finder above is deprecated.
   */
  ItemRevision findItemRevisionByPath(String itemPath);

  ItemRevision createItemRevisionFromSpec(String itemSpec);

  /**
   * An ItemRevision can be built from a spec, a uid or file metadata.
   */
  ItemRevision createItemRevisionFromUid(Long uid);

  ItemRevision createItemRevisionFromMetadata(ItemMetadata itemMetadata);

  /**
   * @return {@link java.util.List} of {@link String}
   */
  List getAllStages();

  /**
   * @param fromStage baseline stage name
   * @return {@link java.util.List} of {@link String} succeeding stages
   */
  List getNextStages(String fromStage);

  /**
   * Counterpart of getNextStages: the stage before fromStage.
   */
  String getPreviousStage(String fromStage);

  /**
   * @return history of actions performed on the baseline
   */
  List getRevisionHistory();

  /**
   * @param details details of download command
   * @return result of the command.
   * @see com.fenmemex.dmclient.api.DimensionsResult
   */
  DimensionsResult download(DownloadCommandDetails details);

  /**
   * This overload selects by itemSpec alone and adds noMake. It returns a DimensionsResult rather
   * than a list.
   */
  DimensionsResult downloadExec(String itemSpec, String projectSpec,
                                String downloadDirectory, String globbingPattern,
                                boolean create, boolean overwrite, boolean writable,
                                boolean includeSubfolders, boolean noMake);

  @Deprecated
  DimensionsResult downloadExec(List items, String projectSpec,
                                String downloadDirectory, String globbingPattern,
                                boolean create, boolean overwrite, boolean writable,
                                boolean includeSubfolders);

  /**
   * This overload takes both an item list and an itemSpec.
   */
  DimensionsResult downloadExec(List items, String itemSpec, String projectSpec,
                                String downloadDirectory, String globbingPattern,
                                boolean create, boolean overwrite, boolean writable,
                                boolean includeSubfolders);


  /**
   * Downloads items from the baseline. If command succeeds the list of downloaded items is
   * returned.
   *
   * @param itemSpec                 item specification
   * @param projectSpec              project item specification
   * @param destinationDirectory     directory where items are downloaded
   * @param globbingPattern          items to be excluded from download
   * @param noMake                   operate on item itself
   * @param overwrite                overwrite existing files
   * @param noSetWritable            do not set writeable bit
   * @param downloadIncludeSubFolder include subfolders.
   * @param removeAuxInfo            do not download info nodes and metafiles.
   * @return Item details list of downloaded items.
   */
  List download(String itemSpec, String projectSpec,
                String destinationDirectory, String globbingPattern, boolean noMake,
                boolean overwrite, boolean noSetWritable, boolean downloadIncludeSubFolder,
                boolean removeAuxInfo);

  /**
   * Selects by item list instead of itemSpec and has no removeAuxInfo flag.
   */
  List download(List items, String projectSpec,
                String destinationDirectory, String globbingPattern, boolean noMake,
                boolean overwrite, boolean noSetWritable, boolean downloadIncludeSubFolder);


  /**
   * Sets IDE info.
   *
   * @param ideName  ide tool name
   * @param ideInfo  ide specific item info
   * @param projectUid project uid
   * @return result
   */
  DimensionsResult setIdeInfo(String ideName, String ideInfo, Long projectUid);

  /**
   * Same as the uid form, but takes the Project itself.
   */
  DimensionsResult setIdeInfo(String ideName, String ideInfo, Project prj);

  /**
   * Deletes IDE info.
   *
   * @return result
   */
  DimensionsResult deleteIdeInfo();

  @Deprecated
  DimensionsResult deploy(Project toProject, String toStage, String comment);

  /**
   * promote and demote each come in a three-argument form and a PromotionDetails form.
   */
  DimensionsResult promote(Project toProject, String toStage, String comment);

  DimensionsResult promote(PromotionDetails pd);

  DimensionsResult demote(Project toProject, String toStage, String comment);

  DimensionsResult demote(PromotionDetails pd);

  /**
   * Performs the build and deployment.
   */
  DimensionsResult build(String projectName,
                         String deploymentStage,
                         List deployTargetFilter,
                         List changeAssociations,
                         List items,
                         boolean buildAll,
                         boolean ignorePrechecks,
                         boolean ignoreDeploy,
                         boolean reportDeployInfo);

  /**
   * Deployment and rollback both take a DeploymentDetails.
   */
  public DimensionsResult submitDeployment(DeploymentDetails fdd);

  public DimensionsResult submitRollback(DeploymentDetails frd);

  /**
   * Returns typed strings, unlike the raw List results above.
   */
  List<String> queryChildFolderPaths();
}
