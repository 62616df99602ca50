/*
 * Declares what a request object offers on top of BaseRequest and DimensionsLcObject. That covers
 * lifecycle actions and delegation, role and capability lookups, attachments, action descriptions,
 * stage navigation, promotion and demotion, child requirements, structure history, and deployment
 * and rollback submissions. Operations that act on the request return a DimensionsResult. setType,
 * getPreview, the two query methods and setRequestMustSendProject return nothing.
 */
package com.fenmemex.dmclient.api;

import java.util.List;

public interface Request extends BaseRequest, DimensionsLcObject {

    /**
     * Single-argument form; the overload below adds the group-selection and force-parent flags.
     */
    DimensionsResult actionTo( String action );


    DimensionsResult actionTo( String action, boolean bGroupSelected, boolean bForceParent );


    DimensionsResult delegateForReplicationTo( String userName, String parent, boolean bRecon );


    DimensionsResult delegateTo( List<String> userNames, String action, String parent, String userId, boolean bRecon );


    @Override
	DimensionsResult delegateTo( List<String> userNames, String action, String parent, boolean bGroupSelected );


    @Override
	DimensionsResult removeDelegation( List<String> userNames, String action, String toUserId );


    void setType( String type, String sourceDb );


    void getPreview( String format );


    @Override
	List<String> getRoles();

    
    @Override
	List<String> getAvailableUserRoleCapabilities( String action, String lifecycle );


    @Override
	List<String> getAssignedUserRoleCapabilities( String fileId );


    void queryRequestAttachments();


    List<RequestAttachment> getRequestAttachments();


    DimensionsResult attach( RequestAttachmentDetails[] details );


    String getBrowseTemplateMimeType();


    DimensionsResult addActionDescription( String action );


    List<String> getTitleAndDescription( String linkId );


    @Override
	List<String> getPendingUsers();


    String getLastActionDescription( String action );


    String getCommittedActionDescription( String action );


    /**
     * Deprecated; promote with the same level, state and group-selection parameters is declared
     * below.
     */
    @Deprecated
    public DimensionsResult deploy( String level, String state, boolean bGroupSelected );


    /**
     * Deprecated like the overload above; this one also takes an explicitly chosen Project.
     */
    @Deprecated
    public DimensionsResult deploy( String level, String state, boolean bGroupSelected, Project projectChosen );


    public DimensionsResult promote( String level, String state, boolean bGroupSelected );


    public DimensionsResult promote( PromotionDetails promotionDetails );


    public DimensionsResult demote( String level, String state, boolean bGroupSelected );


    public List<String> getAllStages();


    public List<String> getNextStages( String stage );


    public String getPreviousStage( String stage );


    public void queryChildRequirements( Filter filter );


    public List<ChildRequirement> getChildRequirements( Filter filter );


    public List<StructureHistoryDetails> getStructureHistory();


    public List<StructureHistoryDetails> getStructureHistory( Project project );


    public DimensionsResult submitDeployment( DeploymentDetails deploymentDetails );


    public DimensionsResult submitRollback( DeploymentDetails deploymentDetails );


    /**
     * Getter and setter pair for a single boolean flag on the request.
     */
    public boolean isRequestMustSendProject();


    public void setRequestMustSendProject( boolean state );
}
