package com.fenmemex.dmclient.api;

import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.objects.Stage;

/**
 * Details of a project or stream to create through the object factory: names, branches, deployment
 * settings, flags, users and the project or baseline it is based on.
 */
public interface ProjectDetails {
    Map getAttributeMap();
    String getTypeName();
    String getProductName();
    String getName();
    String getDescription();
    Object getBranchList();
    Object getDefaultBranch();
    String getCreationDate();
    Object getBranchFlag();
    Object getNewRevisionForcedFlag();
    Object getLockedFlag();
    int getDeploymentModel();
    Object getRequestDeploymentMethod();
    int getDeploymentTransfer();
    Stage getKeepStage();
    char getCMRulesFlag();
    Object getRequestRequiredToRefactorFlag();
    Object getIsStream();
    Object getIsTopicStream();
    boolean isVisible();
    List<String> getUsers();
    List<String> getTopicRequests();
    Object getCopyBuildConfigFlag();
    Object getImportAllRevisionsFlag();
    Object getForceFlag();
    String getBasedOnProject();
    String getBasedOnBaseline();
}
