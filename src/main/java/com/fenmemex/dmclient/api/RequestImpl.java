package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.RequestType;
import com.fenmemex.dmclient.objects.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.helper.StructureHistoryHelper;
import solsario.adm.dimensions.objects.Attachment;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.ChangeDocumentHistory;
import solsario.adm.dimensions.objects.LocalAttributeDefinition;
import solsario.adm.dimensions.objects.RelationshipType;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Internal. Do not use.
 */
class RequestImpl extends DariusLcObjectImpl implements Request {

    private boolean mustSendProject = false;
    private boolean favourite;

    protected RequestImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
        super(admBaseId, connection);
    }

    @Override
    public boolean isRequestMustSendProject() {
        return mustSendProject;
    }

    @Override
    public void setRequestMustSendProject(boolean mustSendProject) {
        this.mustSendProject = mustSendProject;
    }

    @Override
    protected void setProjectOnCommand(Cmd cmd, DimensionsObject relatedObject) throws AttrException {
        // only for ItemRevision
        if (relatedObject instanceof ItemRevision) {
            if (isRequestMustSendProject()) {
                ItemRevisionImpl itemRevisionImpl = (ItemRevisionImpl)relatedObject;
                Project commandProject = itemRevisionImpl.getProject();
                String projectId = commandProject.getName();
                cmd.setAttrValue("-AdmAttrNames.project", projectId);
            }
        }
    }

    @Override
    public DimensionsResult actionTo(String state) {

        return actionTo(state, new int[0]);
    }

    @Override
    public DimensionsResult actionTo(String status, boolean actionCheck, boolean closureCheck) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
           Cmd cmd = AdmCmd.getCmd("Actionable.Action", getDariusObject());
           cmd.setAttrValue("-CmdArguments.status", status);
           if (actionCheck)
               cmd.setAttrValue("-CmdArguments.action_check", actionCheck);
           else if (closureCheck)
               cmd.setAttrValue("-CmdArguments.closure_check", closureCheck);

           if (isRequestMustSendProject()) {
               addRelatedProjectToCmdAttrs(cmd, "-AdmAttrNames.project", String.class);
           }

           Object res = cmd.execute();
           result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
           ExceptionHandler.handleException(admException);
        } finally {
           DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public List getTitleAndDescription(String nextStatus) {
        List attributeList = new ArrayList();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // if next status is null, then get the first next status from the list of next status
            if (nextStatus == null) {
                List nextStates = (List) AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.next_states", true);
                if (nextStates != null && nextStates.size() > 0) {
                    nextStatus = (String) nextStates.get(0);
                }
            }

            String status = (String) AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.status");
            //By default title & desc are optional and editable
            boolean isTitleMandatory = false;
            boolean isTitleUpdatable = true;
            boolean isDescMandatory = false;
            boolean isDescUpdatable = true;

            AdmObject typeObj = (AdmObject) AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.type");

            Cmd cmd = AdmCmd.getCmd("RPC EvaluateAttrRules");
            cmd.setAttrValue("uidObject", getDariusObject());
            cmd.setAttrValue("typeObject", typeObj);
            cmd.setAttrValue("prodname", getDariusObject().getAttrValue("-AdmAttrNames.product_name"));
            cmd.setAttrValue("typename", getDariusObject().getAttrValue("-AdmAttrNames.type_name"));
            cmd.setAttrValue("admclass", "C");
            cmd.setAttrValue("status", status);
            cmd.setAttrValue("nextstatus", nextStatus);
            cmd.setAttrValue("attrnums", "1 10000");
            cmd.setAttrValue("partuids", "1");
            String result = (String) cmd.execute();//"SUCCESS: " followed by one token per attribute: 1st char Y = updatable, 2nd char Y = mandatory
            result = result.substring("SUCCESS: ".length());
            StringTokenizer st = new StringTokenizer(result, "\u0007");  //Tokens are delimited by the BEL (\a) character
            String token = null;
            int key = 0;
            while (st.hasMoreTokens()) {
                token = st.nextToken();
                if (key == 0) {
                    isTitleUpdatable = token.charAt(0) == 'Y';
                    isTitleMandatory = token.charAt(1) == 'Y';
                } else {
                    isDescUpdatable = token.charAt(0) == 'Y';
                    isDescMandatory = token.charAt(1) == 'Y';
                }
                key++;
            }

            //Create and set new attribute to describe title & description
            LocalAttributeDefinition titleAttr = new LocalAttributeDefinition();
            titleAttr.setAttrValue("-AdmAttrNames.id", "TITLE");
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_PROMPT", "Title");
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_UPDATABLE", isTitleUpdatable);
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY", isTitleMandatory);
            AttributeDefinition attrDef = new AttributeDefinitionImpl(titleAttr, getConnection());
            attributeList.add(attrDef);

            LocalAttributeDefinition descAttr = new LocalAttributeDefinition();
            descAttr.setAttrValue("-AdmAttrNames.id", "DESCRIPTION");
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_PROMPT", "Description");
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_UPDATABLE", isDescUpdatable);
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY", isDescMandatory);
            attrDef = new AttributeDefinitionImpl(descAttr, getConnection());
            attributeList.add(attrDef);

        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return attributeList;
    }

    @Override
    public DimensionsResult delegateForReplicationTo(String site, String mode, boolean delegateItems) {
         DimensionsResult result = null;

         DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
         try {

             Cmd cmd2 = AdmCmd.getCmd("Assignable.Assign", getDariusObject());

             cmd2.setAttrValue("-CmdArguments.site", site);
             if (mode != null) {
                 if (mode.equalsIgnoreCase("Replace")) {
                     cmd2.setAttrValue("-CmdArguments.replace", true);
                 } else if (mode.equalsIgnoreCase("Remove")) {
                     cmd2.setAttrValue("-CmdArguments.remove", true);
                 }

             }
             cmd2.setAttrValue("-CmdArguments.relatedItems", delegateItems);
             Object status = cmd2.execute();
             result = new DimensionsResult(status.toString());
         } catch (AdmException e) {
            ExceptionHandler.handleException(e);
         } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
         }
         return result;
    }

    @Override
    public DimensionsResult delegateTo(List users, String role, String capability, String mode, boolean delegateItems) {
        DimensionsResult result = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject baseDatabase = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabase);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", RoleDefinition.class);

            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", role));

            cmd.setAttrValue("-CmdArguments.filter", filter);
            List roleIds = (List) cmd.execute();
            if (roleIds == null || roleIds.size() != 1) {
                throw new DimensionsRuntimeException("Cannot find RoleDefinition for role on objects lifecycle");
            }

            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.id");
            RoleDefinition roleDef = (RoleDefinition) AdmHelperCmd.getObject((AdmBaseId)roleIds.get(0), attrNames);
            Cmd cmd2 = AdmCmd.getCmd("Assignable.Assign", getDariusObject());
            cmd2.setAttrValue("-CmdArguments.user_list_ids", users);
            cmd2.setAttrValue("-CmdArguments.role", roleDef);
            if (capability != null) {
                cmd2.setAttrValue("-CmdArguments.capability", capability);
            }

            if (mode != null) {
                if (mode.equalsIgnoreCase("Replace")) {
                    cmd2.setAttrValue("-CmdArguments.replace", Boolean.TRUE);
                } else if (mode.equalsIgnoreCase("Remove")) {
                    cmd2.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
                }

            }
            cmd2.setAttrValue("-CmdArguments.relatedItems", delegateItems);

            if (isRequestMustSendProject()) {
                addRelatedProjectToCmdAttrs(cmd2, "-CmdArguments.Workset", WorkSet.class); // default project
            }

            Object status = cmd2.execute();
            result = new DimensionsResult(status.toString());
        } catch (AdmException e) {
           ExceptionHandler.handleException(e);
        } finally {
           DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public DimensionsResult delegateTo(List users, String role, String capability, boolean replace) {
        return delegateTo(users, role, capability, (replace ? "Replace" : "Add"), true);
    }

    @Override
    public DimensionsResult removeDelegation(List users, String role, String capability) {
        DimensionsResult result = null;
        Object status = null;
        RoleDefinition roleDef = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject baseDatabase = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabase);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", RoleDefinition.class);

            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", role));

            cmd.setAttrValue("-CmdArguments.filter", filter);
            List roleIds = (List) cmd.execute();
            if (roleIds == null || roleIds.size() != 1) {
                throw new DimensionsRuntimeException("Cannot find RoleDefinition for role on objects lifecycle");
            }

            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.id");
            roleDef = (RoleDefinition) AdmHelperCmd.getObject((AdmBaseId)roleIds.get(0), attrNames);
            Cmd cmd2 = AdmCmd.getCmd("Assignable.Assign", getDariusObject());
            cmd2.setAttrValue("-CmdArguments.role", roleDef);
            cmd2.setAttrValue("-CmdArguments.capability", capability);
            cmd2.setAttrValue("-CmdArguments.user_list_ids", users);
            cmd2.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
            if (isRequestMustSendProject()) {
                addRelatedProjectToCmdAttrs(cmd2, "-CmdArguments.Workset", WorkSet.class); // default project
            }
            status = cmd2.execute();
            result = new DimensionsResult(status.toString());
        } catch (AdmException e) {
           ExceptionHandler.handleException(e);
        } finally {
           DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public void setType(String product, String chdtype) {
        throw new UnsupportedOperationException("This functionality is not implemented yet.");
    }

    @Override
    public Type getType() {
        AdmObject chgDoc = getDariusObject();
        RequestType changeDocumentType = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject type = (AdmObject)AdmCmd.getAttributeValue(chgDoc, "-AdmAttrNames.type");
            changeDocumentType = new RequestTypeImpl(type, getConnection());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return changeDocumentType;
    }

    @Override
    public void getPreview(String filePath) {
        AdmObject chgDoc = getDariusObject();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("WithBody.Fetch", chgDoc);
            cmd.setAttrValue("-CmdArguments.userFilename", filePath);
            cmd.setAttrValue("-CmdArguments.userFileExpand", Boolean.TRUE);
            cmd.execute();
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public List getActionHistory() {
        Vector histObjList = null;
        List resultList = new ArrayList();
        AdmObject obj = getDariusObject();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
            getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject", 
                                       ChangeDocumentHistory.class);
            histObjList = (Vector)getHistoryCmd.execute();
            String newStatus = null;
            for (int i = 0; i < histObjList.size(); i++) {
                ChangeDocumentHistory histRecord = 
                    (ChangeDocumentHistory)histObjList.get(i);
                ActionHistoryRec histRec = new ActionHistoryRec();
                histRec.setActionNo((Integer)histRecord.getAttrValue("-AdmAttrNames.history_action_num"));
                histRec.setPhase((Integer)histRecord.getAttrValue("-AdmAttrNames.chdoc_history_cm_phase"));
                histRec.setDate((String)histRecord.getAttrValue("-AdmAttrNames.history_date_time"));
                histRec.setOldStatus(newStatus);
                newStatus = (String)histRecord.getAttrValue("-AdmAttrNames.history_status");
                histRec.setNewStatus(newStatus);
                histRec.setUser((String)histRecord.getAttrValue("-AdmAttrNames.history_user_name"));
                histRec.setComment((String)histRecord.getAttrValue("-AdmAttrNames.history_comment"));
                resultList.add(histRec);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return resultList;
    }

    @Override
    public void queryRequestAttachments() {
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            queryDariusChild(Attachment.class, null);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List getRequestAttachments() {
        List attachments = new ArrayList(); //Of RequestAttachmentImpl
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            List admAttachments = getDariusChildObjects(Attachment.class, null, 
                                                        false);
            for (int i = 0; i < admAttachments.size(); i++) {
                AdmObject admAttachment = (AdmObject)admAttachments.get(i);
                RequestAttachment attachment =  new RequestAttachmentImpl(admAttachment.getAdmBaseId(), getConnection());
                attachments.add(attachment);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return attachments;
    }

    @Override
    public DimensionsResult attach(RequestAttachmentDetails[] attachments) { 
        DimensionsResult result = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Creatable.Create", Attachment.class);
            for (int i = 0; i < attachments.length; i++) {
                RequestAttachmentDetails details = attachments[i];
                cmd.setAttrValue("-AdmAttrNames.id", details.getName());
                cmd.setAttrValue("-CmdArguments.userFilename", 
                                 details.getFileName());
                cmd.setAttrValue("-CmdArguments.AdmScopeObject", 
                                 getDariusObject());
                cmd.setAttrValue("-AdmAttrNames.description", 
                                 details.getDescription());
                Object status = cmd.execute();
                result = new DimensionsResult(status.toString());
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public String getBrowseTemplateMimeType() {
        queryAttribute(-1617);
        String mimeType = (String)getAttribute(-1617);
        if (mimeType == null)
            mimeType = "text/plain";
        return mimeType;
    }

    @Override
    public DimensionsResult addActionDescription(String actionDescription) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
           Cmd cmd = AdmCmd.getCmd("Actionable.AddComment", getDariusObject());
           cmd.setAttrValue("-CmdArguments.actionComment", actionDescription);
           Object status = cmd.execute();
           result = new DimensionsResult(status.toString());
        } catch (AdmException e) {
           ExceptionHandler.handleException(e);
        } finally {
           DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    protected Class getObjectScope() {
        return Request.class;
    }
    
    @Override
    public String getLastActionDescription(String filePath) {
        AdmObject admObj = getDariusObject();
        String actionDesc = "";
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Actionable.FetchComments", admObj);
            cmd.setAttrValue("-CmdArguments.roleCheck", Boolean.FALSE);
            cmd.setAttrValue("-CmdArguments.lastActionComment", Boolean.TRUE);
            if (filePath != null) {
                cmd.setAttrValue("-CmdArguments.userFilename", filePath);
            }
            actionDesc = (String)cmd.execute();
        } 
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return actionDesc;
    }
     
    @Override
    public String getCommittedActionDescription(String filePath) {
        AdmObject admObj = getDariusObject();
        String actionDesc = "";
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Actionable.FetchComments", admObj);
            cmd.setAttrValue("-CmdArguments.lastActionComment", Boolean.FALSE);
            cmd.setAttrValue("-CmdArguments.roleCheck", Boolean.FALSE);
            if (filePath != null) {
                cmd.setAttrValue("-CmdArguments.userFilename", filePath);
            }
            actionDesc = (String)cmd.execute();
        } 
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return actionDesc;
    }
    
    @Override
    @Deprecated
    public DimensionsResult deploy(String stage, String comment, 
                                   boolean traverseChildren) {
        DimensionsResult result = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = 
                AdmCmd.getCmd("Relatable.QueryChild", getDariusObject());
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", 
                             WorkSet.class);
            AdmObject project = AdmCmd.getObject((AdmBaseId)cmd.execute());
            cmd = AdmCmd.getCmd("DeployToStageCmd", getDariusObject());
            cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
            cmd.setAttrValue("-CmdArguments.comment", comment);
            cmd.setAttrValue("-CmdArguments.Workset", project);
            cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
                             traverseChildren);
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    @Deprecated
    public DimensionsResult deploy(String stage, String comment, 
                                   boolean traverseChildren, Project project) {
        DimensionsResult result = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = AdmCmd.getCmd("DeployToStageCmd", getDariusObject());
            cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
            cmd.setAttrValue("-CmdArguments.comment", comment);
            if (project != null) {
                cmd.setAttrValue("-CmdArguments.Workset", 
                                 ((ProjectImpl)project).getDariusObject());
            }
            cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
                             traverseChildren);
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public DimensionsResult promote(String stage, String comment, 
                                    boolean traverseChildren) {
        DimensionsResult result = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild", 
                                    getDariusObject());
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", 
                             WorkSet.class);
            AdmObject project = AdmCmd.getObject((AdmBaseId)cmd.execute());
            cmd = AdmCmd.getCmd("Actionable.PromoteToStage", getDariusObject());
            cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
            cmd.setAttrValue("-CmdArguments.comment", comment);
            cmd.setAttrValue("-CmdArguments.Workset", project);
            cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
                             traverseChildren);
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }
    
    @Override
    public DimensionsResult promote(PromotionDetails promotionDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            
            Cmd cmd = AdmCmd.getCmd("Actionable.PromoteToStage", getDariusObject());
            cmd.setAttrValue("-AdmAttrNames.stage_id", promotionDetails.getStage());
            cmd.setAttrValue("-CmdArguments.comment", promotionDetails.getComment());
            
            AdmObject project = null;
            if (promotionDetails.getProject() != null) {
                project = ((ProjectImpl)promotionDetails.getProject()).getDariusObject();
            } else {
                
                // query related project from the request: 
                Cmd cmd_prj = AdmCmd.getCmd("Relatable.QueryChild", getDariusObject());
                cmd_prj.setAttrValue("-CmdArguments.SecAdmObjectClass", WorkSet.class);
                project = AdmCmd.getObject((AdmBaseId)cmd_prj.execute());              
            }
            
            cmd.setAttrValue("-CmdArguments.Workset", project);
            
            // traverse child
            if (promotionDetails.getTraverseChild() == null) {
                cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", Boolean.FALSE);
            } else {
                cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", promotionDetails.getTraverseChild());
            }
            
            // file areas
            List<FileArea> fileAreas = promotionDetails.getFileAreas();
            
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i=0; i<fileAreas.size(); i++) {
                    areas.add(((FileAreaImpl)fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas",areas);
             
                // deploy start date
                if (promotionDetails.getDeployStartTime() != null) {
                    cmd.setAttrValue("-CmdArguments.schedDatetime", DimensionsUtils.convertDateToISO8601(promotionDetails.getDeployStartTime()));
                }
            }             
            
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
            
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public DimensionsResult demote(String stage, String comment, 
                                   boolean traverseChildren) {
        DimensionsResult result = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild", 
                                    getDariusObject());
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", 
                             WorkSet.class);
            AdmObject project = AdmCmd.getObject((AdmBaseId)cmd.execute());
            cmd = AdmCmd.getCmd("Actionable.DemoteToStage", getDariusObject());
            cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
            cmd.setAttrValue("-CmdArguments.comment", comment);
            cmd.setAttrValue("-CmdArguments.Workset", project);
            cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
                             traverseChildren);
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public List getAllStages() {
        List results = new ArrayList();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            DBIO dbio = new DBIO(1701);

            dbio.readStart();
            results = dbio.readResultList(1, String.class);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return results;
    }

    @Override
    public List getNextStages(String currentStage) {
        List results = new ArrayList();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            if ((currentStage == null) || (currentStage.trim().length() == 0)) {
                currentStage = (String)getAllStages().get(0);
            }
            DBIO dbio = new DBIO(1702);
            dbio.bindInput("LC_DM_STAGE");
            dbio.bindInput(currentStage);
            dbio.readStart();
            results = dbio.readResultList(2, String.class);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return results;
    }

    @Override
    public String getPreviousStage(String currentStage) {
        List results = new ArrayList();
        int previousStageIndex = -1;

        if ((currentStage == null) || (currentStage.trim().length() == 0))
            return null;

        results = getAllStages();
        Collections.reverse(results); /* Reverse order of the list */

        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equals(currentStage))
                previousStageIndex = i+1;

            if (previousStageIndex == i)
                return (String)results.get(i);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void queryChildRequirements(Filter filter) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            if (filter != null) {
                queryDariusChildWithRelationship(AdmClassNames.ADM_REQUIREMENT_CLASS, filter.getDariusFilter(getConnection(), Requirement.class));
            } else {
                queryDariusChildWithRelationship(AdmClassNames.ADM_REQUIREMENT_CLASS, null);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List getChildRequirements(Filter filter) {
        List childObjects = new ArrayList();
        List requirements = new ArrayList();
        DimensionsObject relObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            if (filter != null) {
                requirements.addAll(getDariusChildObjects(AdmClassNames.ADM_REQUIREMENT_CLASS, filter.getDariusFilter(getConnection(), Requirement.class), true));
            } else {
                requirements.addAll(getDariusChildObjects(AdmClassNames.ADM_REQUIREMENT_CLASS, null, true));
            }
            //Get relationships
            List relationships = getDariusChildRelationships(AdmClassNames.ADM_REQUIREMENT_CLASS);
            for (int i=0; i < requirements.size(); i++) {
                AdmObject admReq = (AdmObject) requirements.get(i);
                AdmObject admRel = (AdmObject) relationships.get(i);
                RelationshipType relType = (RelationshipType) admRel.getAttrValue("-AdmAttrNames.rel_type");
                if (relType == null) {
                    relObj = SystemRelationship.getSystemRelationship(1L);
                } else {
                    AdmUid admUid = relType.getAdmUid();
                    long uid = admUid.getUid();
                    if (uid == 0) {
                        relObj = SystemRelationship.getSystemRelationship(1L);
                    } else {
                            relObj = SystemRelationship.getSystemRelationship(uid);
                    }
                }

                Requirement req = new RequirementImpl(admReq.getAdmBaseId(), getConnection());
                DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj, req);
                childObjects.add(relatedObj);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return childObjects;
    }

    @Override
    public List getStructureHistory() {
        return getStructureHistory(null);
    }

    @Override
    public List getStructureHistory(Project prj) {
        List results = null;
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            WorkSet dariusPrj = null;
            if (prj != null && prj instanceof ProjectImpl) {
                dariusPrj = (WorkSet) ((ProjectImpl) prj).getDariusObject();
            }
            results = StructureHistoryHelper.getStructureHistory((ChangeDocument) getDariusObject(), dariusPrj);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }          
        return results;
    }

    @Override
    public int getCatalog() {
        return 1;
    }

    @Override
    public BaseRequest moveToCatalog(int catalog) {
        BaseRequest result = null;
        if (catalog == getCatalog()) {
            result = this;
        } 
        else if (catalog == 2) {
            DimensionsConnection dc = 
                DimensionsConnectionManager.setThreadConnection(getConnection());
            try { 
                AdmObject admObj = getDariusObject();
                queryAttribute(-1102);
                String admSpec = (String)getAttribute(-1102);
                if (admSpec == null || admSpec.length() == 0) {
                    throw new AdmException("The request doesn't have dimensions object spec");
                }                 
                Cmd cmd = 
                    AdmCmd.getCmd("Assignable.MoveRequestToSecCatalog");
                cmd.setAttrValue("-CmdArguments.AdmObject", admObj);
                
                cmd.execute();
                Filter filter = new Filter();
                filter.criteria().add(new Filter.Criterion(-1102, admSpec, 8));
                List secRequests = getConnection().getObjectFactory().getBaseDatabase().getAllSecRequests(filter);
                result = (BaseRequest)secRequests.get(0);
            } 
            catch (AdmException admException) {
                ExceptionHandler.handleException(admException);
            }
            finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }            
            return result;
      
        }
        return result;
    }
    
    @Override
    public DimensionsResult submitDeployment(DeploymentDetails submitDeployDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = AdmCmd.getCmd("Actionable.DeployToAreas", getDariusObject());

            List<FileArea> fileAreas = submitDeployDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i=0; i<fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas",areas);
            }                       
            
            if (submitDeployDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset",((ProjectImpl)submitDeployDetails.getProject()).getDariusObject());
            }
            
            if ( submitDeployDetails.getComment() != null) {
                 cmd.setAttrValue("-CmdArguments.comment",submitDeployDetails.getComment());
            }
            if ( submitDeployDetails.getTraverseChildRequests() != null) {
                cmd.setAttrValue("-AdmAttrNames.traverse_child_requests",submitDeployDetails.getTraverseChildRequests());
            }
            
            if ( submitDeployDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime", DimensionsUtils.convertDateToISO8601(submitDeployDetails.getDeployStartTime()));
            }                                          

            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
            
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }
    
    @Override
    public DimensionsResult submitRollback(DeploymentDetails submitRollbackDetails) {
        
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try { 
            Cmd cmd = AdmCmd.getCmd("Actionable.RollbackFromAreas", getDariusObject());

            List<FileArea> fileAreas = submitRollbackDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i=0; i<fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas",areas);
            }                       
            
            if (submitRollbackDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset",((ProjectImpl)submitRollbackDetails.getProject()).getDariusObject());
            }
            
            if ( submitRollbackDetails.getComment() != null) {
                 cmd.setAttrValue("-CmdArguments.comment",submitRollbackDetails.getComment());
            }
            if ( submitRollbackDetails.getTraverseChildRequests() != null) {
                cmd.setAttrValue("-AdmAttrNames.traverse_child_requests",submitRollbackDetails.getTraverseChildRequests());
            }
            
            if ( submitRollbackDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime", DimensionsUtils.convertDateToISO8601(submitRollbackDetails.getDeployStartTime()));
            }                                          

            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
            
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }
}
