package com.fenmemex.dmclient.api;

public interface ProjectDetails {
    java.util.Map getAttributeMap();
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
    solsario.adm.dimensions.objects.Stage getKeepStage();
    char getCMRulesFlag();
    Object getRequestRequiredToRefactorFlag();
    Object getIsStream();
    Object getIsTopicStream();
    boolean isVisible();
    java.util.List<String> getUsers();
    java.util.List<String> getTopicRequests();
    Object getCopyBuildConfigFlag();
    Object getImportAllRevisionsFlag();
    Object getForceFlag();
    String getBasedOnProject();
    String getBasedOnBaseline();
}
