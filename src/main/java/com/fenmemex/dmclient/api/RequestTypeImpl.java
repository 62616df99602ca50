package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LifecycleTemplateAssignments;
import com.fenmemex.dmclient.collections.PrimingRelationships;
import com.fenmemex.dmclient.collections.TemplateRevisions;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeMappingDetails;
import com.fenmemex.dmclient.objects.CMPhasePermissions;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignmentDetails;
import com.fenmemex.dmclient.objects.PrimingRelationship;
import com.fenmemex.dmclient.objects.PrimingRelationshipDetails;
import com.fenmemex.dmclient.objects.RequestSuperType;
import com.fenmemex.dmclient.objects.RequestType;
import com.fenmemex.dmclient.objects.RequestTypeCMRules;
import com.fenmemex.dmclient.objects.TemplateRevision;
import com.fenmemex.dmclient.objects.TypeScope;
import com.fenmemex.dmclient.objects.ValidRelationshipType;
import com.fenmemex.dmclient.objects.ValidRelationshipTypeDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.LocalAttributeDefinition;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmComplexSpec;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * @see RequestType
 */
class RequestTypeImpl extends TypeImpl implements RequestType, RequestTypeCMRules, AdmObjectHolder {

    private List ValidRelationshipNames = null;

    private static class ValRelNamesImpl implements RequestType.ValidRelationshipName {
        private String parentProduct;
        private String childProduct;
        private String parentType;
        private String childType;
        private TypeScope scope;

        public ValRelNamesImpl(String parentProduct, String parentType, String childProduct, String childType, TypeScope scope) {
            this.parentProduct = parentProduct;
            this.childProduct  = childProduct;
            this.parentType    = parentType;
            this.childType     = childType;
            this.scope         = scope;
        }
        @Override
        public String getParentProductName() {
            return this.parentProduct;
        }
        @Override
        public String getParentTypeName() {
            return this.parentType;
        }
        @Override
        public String getChildProductName() {
            return this.childProduct;
        }
        @Override
        public String getChildTypeName() {
            return this.childType;
        }
        @Override
        public TypeScope getTypeScope() {
            return this.scope;
        }
    }

    /**
    * Ctor.
    *
    * @param typeObj reference to the ADM object
    * @param connection The connection
    */
    public RequestTypeImpl(AdmObject typeObj, DimensionsConnection connection) {
        super(typeObj, connection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TypeScope getScope() {
        return TypeScope.REQUEST;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOptions(int options) throws DimensionsRuntimeException {
        options = options & 0x481f; // ignore other bits
        super.setOptions(options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TemplateRevisions getTemplateRevisions() throws DimensionsRuntimeException {
        checkState();
        return (getProduct().getBrowseTemplates(TypeScope.REQUEST));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TemplateRevision getDefaultTemplate() throws DimensionsRuntimeException {
        checkState();

        TemplateRevision defaultTemplate = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject admTemplateObj = AdmGetter.getDefaultTemplateRevision(getAdmObject());
            if (admTemplateObj == null)
                return null;
            String templateId = (String)admTemplateObj.getAttrValue("-AdmAttrNames.id");
            String revision = (String)admTemplateObj.getAttrValue("-AdmAttrNames.revision");
            defaultTemplate = getTemplateRevisions().get(templateId, revision);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return defaultTemplate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDefaultTemplate(TemplateRevision template) throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            if (null != template) {
                AdmRelator.assignBrowseTemplateToType(((DimensionsObjectImpl)template).getAdmObject(), this.getAdmObject(), false);
            }
            else { // we're unsetting the template
                template = getDefaultTemplate();
                if (null != template) {
                    AdmRelator.assignBrowseTemplateToType(((DimensionsObjectImpl)template).getAdmObject(), this.getAdmObject(), true);
                }
            }
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestTypeCMRules getCmRules() throws DimensionsRuntimeException {
        // Nothing needs to be done, a request type is already a CM rules product object
        return this;
    }

     /**
     * {@inheritDoc}
     */
    @Override
    public String getAnalysisPhaseState() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String)admObj.getAttrValue("-AdmAttrNames.type_relate_state");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

     /**
     * {@inheritDoc}
     */
    @Override
    public boolean getEnabled() throws DimensionsRuntimeException {
        checkState();
        Boolean enabled = null;
        try {
            enabled = (Boolean)admObj.getAttrValue("-AdmAttrNames.cm_rules_are_enabled");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return (enabled != null ? enabled.booleanValue() : false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFrozenPhaseState() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String)admObj.getAttrValue("-AdmAttrNames.type_freeze_state");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getClosurePhaseState() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String)admObj.getAttrValue("-AdmAttrNames.type_close_state");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getWorkPhaseState() throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {
            value = (String)admObj.getAttrValue("-AdmAttrNames.type_extract_state");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enable) throws DimensionsRuntimeException {
        // The only non-null value will be set in the cache
        getAttrNames().add("-AdmAttrNames.cm_rules_are_enabled");

        try {
            admObj.setAttrValue("-AdmAttrNames.cm_rules_are_enabled", enable ? Boolean.TRUE : Boolean.FALSE);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWorkPhaseState(String workPhaseState) throws DimensionsRuntimeException {
        checkState();
        if (workPhaseState == null) {
            throw new NullPointerException("Error: workPhaseState is null");
        }
        // The only non-null value will be set in the cache
        getAttrNames().add("-AdmAttrNames.type_extract_state");

        try {
            admObj.setAttrValue("-AdmAttrNames.type_extract_state", workPhaseState);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAnalysisPhaseState(String analysisPhaseState) throws DimensionsRuntimeException {
        checkState();
        if (analysisPhaseState == null) {
            throw new NullPointerException("Error: analysisPhaseState is null");
        }
        // The only non-null value will be set in the cache
        getAttrNames().add("-AdmAttrNames.type_relate_state");

        try {
            admObj.setAttrValue("-AdmAttrNames.type_relate_state", analysisPhaseState);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFrozenPhaseState(String frozenPhaseState) throws DimensionsRuntimeException {
        checkState();
        if (frozenPhaseState == null) {
            throw new NullPointerException("Error: frozenPhaseState is null");
        }
        // The only non-null value will be set in the cache
        getAttrNames().add("-AdmAttrNames.type_freeze_state");

        try {
            admObj.setAttrValue("-AdmAttrNames.type_freeze_state", frozenPhaseState);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setClosurePhaseState(String minimumState) throws DimensionsRuntimeException {
        checkState();
        if (minimumState == null) {
            throw new NullPointerException("Error: minimumState is null");
        }
        // The only non-null value will be set in the cache
        getAttrNames().add("-AdmAttrNames.type_close_state");

        try {
            admObj.setAttrValue("-AdmAttrNames.type_close_state", minimumState);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    // Helper: parse permissions string into a CMPhasePermissions object
    private CMPhasePermissions convertPermStringToObject(String s) {
        CMPhasePermissions p = new CMPhasePermissions();
        if (s != null &&  s.length() == 9) {
            p.setOffNormal(s.charAt(1) == 'Y');
            p.setHeld(s.charAt(2) == 'Y');
            p.setCreate(s.charAt(3) == 'Y');
            p.setAnalysis(s.charAt(4) == 'Y');
            p.setAnalysisAndWork(s.charAt(5) == 'Y');
            p.setWork(s.charAt(6) == 'Y');
            p.setFrozen(s.charAt(7) == 'Y');
        }
        return p;
    }

    // Helper: convert permissions object into a string
    private String convertObjectToPermString(CMPhasePermissions p) {
        StringBuffer b = new StringBuffer("NNNNNNNNN");
        if (p != null) {
            b.setCharAt(1, p.getOffNormal() ? 'Y' : 'N');
            b.setCharAt(2, p.getHeld() ? 'Y' : 'N');
            b.setCharAt(3, p.getCreate() ? 'Y' : 'N');
            b.setCharAt(4, p.getAnalysis() ? 'Y' : 'N');
            b.setCharAt(5, p.getAnalysisAndWork() ? 'Y' : 'N');
            b.setCharAt(6, p.getWork() ? 'Y' : 'N');
            b.setCharAt(7, p.getFrozen() ? 'Y' : 'N');
        }
        return b.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CMPhasePermissions getRelateRequests() throws DimensionsRuntimeException {
        checkState();
        String permString = null;
        try {
            //@COULDDO: Is there a reason why the perms string has 9 bits, but only 7 are used?
            permString = (String)admObj.getAttrValue("-AdmAttrNames.type_perm_relate_chdocs");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return convertPermStringToObject(permString);
    }

    /**
     * Get the request relation permissions; same as {@link #getRelateRequests}.
     */
    @Override
    public CMPhasePermissions getRelateChangeDocuments() {
        return getRelateRequests();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CMPhasePermissions getRelateDesignParts() throws DimensionsRuntimeException {
        checkState();
        String permString = null;
        try {
            permString = (String)admObj.getAttrValue("-AdmAttrNames.type_perm_relate_parts");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return convertPermStringToObject(permString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CMPhasePermissions getRelateItemsAsAffected() throws DimensionsRuntimeException {
        checkState();
        String permString = null;
        try {
            permString = (String)admObj.getAttrValue("-AdmAttrNames.type_perm_relate_itemsa");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return convertPermStringToObject(permString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CMPhasePermissions getRelateItemsInResponseTo() throws DimensionsRuntimeException {
        checkState();
        String permString = null;
        try {
            permString = (String)admObj.getAttrValue("-AdmAttrNames.type_perm_relate_itemsr");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return convertPermStringToObject(permString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CMPhasePermissions getUpdateAttributes() throws DimensionsRuntimeException {
        checkState();
        String permString = null;
        try {
            permString = (String)admObj.getAttrValue("-AdmAttrNames.type_perm_update_attrs");
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return convertPermStringToObject(permString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRelateRequests(CMPhasePermissions permissions) throws DimensionsRuntimeException {
        checkState();
        if (permissions == null)
            throw new NullPointerException("Error: permissions is null");
        String permString = convertObjectToPermString(permissions);
        // The following attribute name will be set in the attribute cache
        getAttrNames().add("-AdmAttrNames.type_perm_relate_chdocs");
        try {
            admObj.setAttrValue("-AdmAttrNames.type_perm_relate_chdocs", permString);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Set the request relation permissions; same as {@link #setRelateRequests}.
     */
    @Override
    public void setRelateChangeDocuments(CMPhasePermissions permissions) {

        setRelateRequests(permissions);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setRelateDesignParts(CMPhasePermissions permissions) throws DimensionsRuntimeException {
        checkState();
        if (permissions == null)
            throw new NullPointerException("Error: permissions is null");
        String permString = convertObjectToPermString(permissions);
        // The following attribute name will be set in the attribute cache
        getAttrNames().add("-AdmAttrNames.type_perm_relate_parts");
        try {
            admObj.setAttrValue("-AdmAttrNames.type_perm_relate_parts", permString);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRelateItemsAsAffected(CMPhasePermissions permissions) throws DimensionsRuntimeException {
        checkState();
        if (permissions == null)
            throw new NullPointerException("Error: permissions is null");
        String permString = convertObjectToPermString(permissions);
        // The following attribute name will be set in the attribute cache
        getAttrNames().add("-AdmAttrNames.type_perm_relate_itemsa");
        try {
            admObj.setAttrValue("-AdmAttrNames.type_perm_relate_itemsa", permString);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRelateItemsInResponseTo(CMPhasePermissions permissions) throws DimensionsRuntimeException {
        checkState();
        if (permissions == null)
            throw new NullPointerException("Error: permissions is null");
        String permString = convertObjectToPermString(permissions);
        // The following attribute name will be set in the attribute cache
        getAttrNames().add("-AdmAttrNames.type_perm_relate_itemsr");
        try {
            admObj.setAttrValue("-AdmAttrNames.type_perm_relate_itemsr", permString);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUpdateAttributes(CMPhasePermissions permissions) throws DimensionsRuntimeException {
        checkState();
        if (permissions == null)
            throw new NullPointerException("Error: permissions is null");
        String permString = convertObjectToPermString(permissions);
        // The following attribute name will be set in the attribute cache
        getAttrNames().add("-AdmAttrNames.type_perm_update_attrs");
        try {
            admObj.setAttrValue("-AdmAttrNames.type_perm_update_attrs", permString);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValidRelationshipType createRelationship(ValidRelationshipTypeDetails details) throws DimensionsRuntimeException {
        checkState();
        if (details == null)
            throw new NullPointerException("Error: details is null");

        ValidRelationshipType validRelType = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmBaseId admBaseId = AdmCreator.createValidCmRelationship(this.getAdmObject(), details);
            if (null == admBaseId)
                return null;

            List attrNames = new ArrayList(4);
            attrNames.add("-AdmAttrNames.cmrel_type_obj");
            attrNames.add("-AdmAttrNames.cmrel_related_type_obj");
            attrNames.add("-AdmAttrNames.cmrel_min_status_attrdef");
            attrNames.add("-AdmAttrNames.cmrel_max_status_attrdef");
            AdmObject admValidCmRel = AdmCmd.getObject(admBaseId, attrNames);
            if (null == admValidCmRel)
                return null;

            validRelType = new ValidRelationshipTypeImpl(admValidCmRel, getConnection());
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return validRelType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValidRelationshipTypeDetails deleteRelationship(ValidRelationshipType relationshipType) throws DimensionsRuntimeException {
        checkState();
        if (relationshipType == null)
            throw new NullPointerException("Error: relationshipType is null");

        ValidRelationshipTypeDetails details = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            details = new ValidRelationshipTypeDetails(relationshipType);
            AdmDeletor.deleteObject((DimensionsObjectImpl)relationshipType);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ValidRelationshipTypes getValidRelationshipTypes() throws DimensionsRuntimeException {
        return new ValidRelationshipTypesCollection(this, getConnection());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List getValidRelationshipNames(boolean requery) throws DimensionsRuntimeException {
        if ((ValidRelationshipNames == null) || requery) {
            if (null != ValidRelationshipNames) {
                ValidRelationshipNames.clear();
            } else {
                ValidRelationshipNames= new ArrayList();
            }

            List  baseIds = null;
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getAdmObject(), AdmClassNames.ADM_VALID_CM_RELATIONSHIP_CLASS);
                baseIds = (List)cmd.execute();
            }
            catch(AdmException e) {
                ExceptionHandler.handleException(e);
            }
            finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }

            //can't do this in the finally clause, couse ExceptionHandler will throw the exception

            for (Iterator relit=baseIds.iterator(); relit.hasNext();){
                AdmComplexSpec admSpec = (AdmComplexSpec) relit.next();

                List specComponents =Encoding.parseSpecList(admSpec.getSpec());
                String strScope = (String) specComponents.get(4);
                TypeScope scope=null;
                if (AdmClassNames.ADM_ITEM_CLASS.getName().equals(strScope)) {
                    scope=TypeScope.ITEM;
                }
                if (AdmClassNames.ADM_REQUEST_CLASS.getName().equals(strScope)){
                    scope=TypeScope.REQUEST;
                }

                ValRelNamesImpl ValRel = new ValRelNamesImpl((String)specComponents.get(0),(String)specComponents.get(1), (String)specComponents.get(2),(String) specComponents.get(3),scope);
                ValidRelationshipNames.add(ValRel);
            }
        }
        return ValidRelationshipNames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PrimingRelationship createPrimingRelationship(PrimingRelationshipDetails details) throws DimensionsRuntimeException {
        checkState();
        if (details == null)
            throw new NullPointerException("Error: details is null");

        PrimingRelationship primingRel = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmBaseId admBaseId = AdmCreator.createPrimingRelationship(this.getAdmObject(), details);
            if (null == admBaseId)
                return null;

            List attrNames = new ArrayList(4);
            attrNames.add("-AdmAttrNames.type_priming_type_obj");
            attrNames.add("-AdmAttrNames.type_priming_related_type_obj");
            AdmObject admPrimingObj = AdmCmd.getObject(admBaseId, attrNames);
            if (null == admPrimingObj)
                return null;
            primingRel = new PrimingRelationshipImpl(admPrimingObj, getConnection());

            List attributeMappings = details.getAttributeMappings();
            if (attributeMappings != null && attributeMappings.size() > 0)
            {
                for (int i = 0; i < attributeMappings.size(); i++)
                {
                    AttributeMappingDetails amd = (AttributeMappingDetails) attributeMappings.get(i);
                    if (amd != null)
                    {
                        primingRel.addMapping(amd.getFromAttributeName(), amd.getToAttributeName());
                    }
                }
            }
        }
        catch(AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return primingRel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PrimingRelationshipDetails deletePrimingRelationship(PrimingRelationship relationship) throws DimensionsRuntimeException {
        checkState();
        if (relationship == null)
            throw new NullPointerException("Error: relationship is null");

        PrimingRelationshipDetails details = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            details = new PrimingRelationshipDetails(relationship);
            AdmDeletor.deleteObject((DimensionsObjectImpl)relationship);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PrimingRelationships getPrimingRelationships() throws DimensionsRuntimeException {
        return new PrimingRelationshipsCollection(this, getConnection());
    }

    @Override
    public RequestSuperType getSuperType() throws DimensionsRuntimeException {
        checkState();
        int superType = 0;
        try {

            superType = (int) ((Integer) this.getAdmObject().getAttrValue("-AdmAttrNames.chdoc_super_type")).intValue();
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        if(superType == 2)
                return RequestSuperType.CHANGE_REQUEST;
        else
            if(superType == 1)
                return RequestSuperType.BUG_REPORT;
            else
                if(superType == 4)
                    return RequestSuperType.WORK_PACKAGE;
                else
                    return RequestSuperType.OTHER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LifecycleAndTemplateAssignment createAssignment(LifecycleAndTemplateAssignmentDetails details) throws DimensionsRuntimeException{
        checkState();
        if (details == null)
            throw new NullPointerException("Error: details is null");

        LifecycleAndTemplateAssignment assignment = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmBaseId admBaseId = AdmCreator.createLifecycleAndTemplateAssignment(this.getAdmObject(), details);
            if (null == admBaseId)
                return null;

            List attrNames = new ArrayList(4);
            attrNames.add("-AdmAttrNames.lcbt_part_obj");
            attrNames.add("-AdmAttrNames.lcbt_related_type_obj");
            attrNames.add("-AdmAttrNames.lcbt_related_bt_obj");
            attrNames.add("-AdmAttrNames.lcbt_related_lc_obj");
            AdmObject admAssignmentObj = AdmCmd.getObject(admBaseId, attrNames);
            if (null == admAssignmentObj)
                return null;

            assignment = new LifecycleAndTemplateAssignmentImpl(admAssignmentObj, this, getConnection());
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return assignment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LifecycleAndTemplateAssignmentDetails deleteAssignment(LifecycleAndTemplateAssignment assignment) throws DimensionsRuntimeException{
        checkState();
        if (assignment == null)
            throw new NullPointerException("Error: assignment is null");

        LifecycleAndTemplateAssignmentDetails details = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            details = new LifecycleAndTemplateAssignmentDetails(assignment);
            AdmDeletor.deleteObject((DimensionsObjectImpl)assignment);
        }
        catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LifecycleTemplateAssignments getAssignments() throws DimensionsRuntimeException{
        return new LifecycleTemplateAssignmentsCollection(this, getConnection());
    }

 /**
  * <p/>
  * Utility method used to obtain the bits of a title and description attribute definition
  * that are associated with a particular request type.
  * <p/>
  * @return List of two attribute definitions, one for the title and one for the description
  */
    @Override
    public List getTitleAndDescription() {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List<AttributeDefinition> attributeList = new ArrayList<AttributeDefinition>();
        boolean isTitleMandatory = false;
        boolean isTitleUpdatable = true;
        boolean isDescMandatory = false;
        boolean isDescUpdatable = true;
        try {
            String status = (String) this.getAdmObject().getAttrValue("-AdmAttrNames.status");
            //Request object may not have status loaded
            if (status == null) {
                Cmd cmd = AdmCmd.getCmd("WithAttrs.Query", this.getAdmObject());
                Vector cmdArgs = new Vector();
                cmdArgs.add("-AdmAttrNames.status");
                cmd.setAttrValue("-CmdArguments.attributeNames", cmdArgs);
                cmd.execute();
                status = (String) this.getAdmObject().getAttrValue("-AdmAttrNames.status");
            }
            List nextStates = (List) AdmCmd.getAttributeValue(this.getAdmObject(), "-AdmAttrNames.next_states");
            String nextStatus = null;
            if (nextStates != null && nextStates.size() != 0) {
                nextStatus = (String) nextStates.get(0);
            }
            // use the evaluate attribute rules RPC
            Cmd cmd = AdmCmd.getCmd("RPC EvaluateAttrRules");
            cmd.setAttrValue("typeObject", this.getAdmObject());
            cmd.setAttrValue("prodname", this.getProduct().getName());
            cmd.setAttrValue("typename", this.getName());
            cmd.setAttrValue("admclass", "C");
            cmd.setAttrValue("status", status);
            cmd.setAttrValue("nextstatus", nextStatus);
            cmd.setAttrValue("attrnums", "1 10000");
            cmd.setAttrValue("partuids", "1");
            String result = (String) cmd.execute();
            result = result.substring("SUCCESS: ".length());
            StringTokenizer st = new StringTokenizer(result, "\u0007");
            String token = null;
            int key = 0;
            while (st.hasMoreTokens()) {
                token = st.nextToken();
                // first token holds the title flags, later ones the description flags
                if (key == 0) {
                    isTitleUpdatable = (token.charAt(0) == 'Y');
                    isTitleMandatory = (token.charAt(1) == 'Y');
                }
                else {
                    isDescUpdatable = (token.charAt(0) == 'Y');
                    isDescMandatory = (token.charAt(1) == 'Y');
                }
                key++;
            }
            LocalAttributeDefinition titleAttr = new LocalAttributeDefinition();
            titleAttr.setAttrValue("-AdmAttrNames.id", "TITLE"); //Not a valid type id, but used to distinguish title from description
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_PROMPT", "Title");
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_UPDATABLE", isTitleUpdatable);
            titleAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY", isTitleMandatory);
            AttributeDefinition attrDef = new AttributeDefinitionImpl(titleAttr, getConnection());
            attributeList.add(attrDef);

            LocalAttributeDefinition descAttr = new LocalAttributeDefinition();
            descAttr.setAttrValue("-AdmAttrNames.id", "DESCRIPTION"); //Not a valid type id, but used to distinguish title from description
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_PROMPT", "Description");
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_UPDATABLE", isDescUpdatable);
            descAttr.setAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY", isDescMandatory);
            attrDef = new AttributeDefinitionImpl(descAttr, getConnection());
            attributeList.add(attrDef);
        }
        catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return attributeList;
    }
}
