package com.fenmemex.dmclient.objects;

public interface RequestType extends com.fenmemex.dmclient.objects.Type {
    com.fenmemex.dmclient.collections.TemplateRevisions getTemplateRevisions() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevision getDefaultTemplate() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setDefaultTemplate(com.fenmemex.dmclient.objects.TemplateRevision p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RequestTypeCMRules getCmRules() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getAnalysisPhaseState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getEnabled() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getFrozenPhaseState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getClosurePhaseState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getWorkPhaseState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setEnabled(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setWorkPhaseState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setAnalysisPhaseState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setFrozenPhaseState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setClosurePhaseState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.CMPhasePermissions getRelateRequests() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.CMPhasePermissions getRelateChangeDocuments();
    com.fenmemex.dmclient.objects.CMPhasePermissions getRelateDesignParts() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.CMPhasePermissions getRelateItemsAsAffected() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.CMPhasePermissions getRelateItemsInResponseTo() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.CMPhasePermissions getUpdateAttributes() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setRelateRequests(com.fenmemex.dmclient.objects.CMPhasePermissions p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setRelateChangeDocuments(com.fenmemex.dmclient.objects.CMPhasePermissions p0);
    void setRelateDesignParts(com.fenmemex.dmclient.objects.CMPhasePermissions p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setRelateItemsAsAffected(com.fenmemex.dmclient.objects.CMPhasePermissions p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setRelateItemsInResponseTo(com.fenmemex.dmclient.objects.CMPhasePermissions p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setUpdateAttributes(com.fenmemex.dmclient.objects.CMPhasePermissions p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ValidRelationshipType createRelationship(com.fenmemex.dmclient.objects.ValidRelationshipTypeDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ValidRelationshipTypeDetails deleteRelationship(com.fenmemex.dmclient.objects.ValidRelationshipType p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.api.ValidRelationshipTypes getValidRelationshipTypes() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List getValidRelationshipNames(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.PrimingRelationship createPrimingRelationship(com.fenmemex.dmclient.objects.PrimingRelationshipDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.PrimingRelationshipDetails deletePrimingRelationship(com.fenmemex.dmclient.objects.PrimingRelationship p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.PrimingRelationships getPrimingRelationships() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RequestSuperType getSuperType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment createAssignment(com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignmentDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignmentDetails deleteAssignment(com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.LifecycleTemplateAssignments getAssignments() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List getTitleAndDescription();

    public interface ValidRelationshipName {
        String getParentProductName();
        String getParentTypeName();
        String getChildProductName();
        String getChildTypeName();
        com.fenmemex.dmclient.objects.TypeScope getTypeScope();
    }
}
