package com.fenmemex.dmclient.objects;

public interface ItemType {
    com.fenmemex.dmclient.objects.Product getProduct();
    String getName();
    void assignFormat(com.fenmemex.dmclient.objects.FileFormat p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void deassignFormat(com.fenmemex.dmclient.objects.FileFormat p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.FileFormats getAssignedFormats() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.TemplateRevisions getTemplateRevisions() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevision getDefaultTemplate() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setDefaultTemplate(com.fenmemex.dmclient.objects.TemplateRevision p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibrary defineDefaultLibrary(com.fenmemex.dmclient.objects.ItemLibraryDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibrary defineLibrary(com.fenmemex.dmclient.objects.ItemLibraryDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibraryDetails deleteDefaultLibrary() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibraryDetails deleteLibrary() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibrary getDefaultLibrary() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemLibrary getLibrary() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemTypeCMRules getCmRules() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getActionState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getRequestRequired() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getChdocRequired() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getCloseState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getEnabled() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getExtractState() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setActionState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setCloseState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setExtractState(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setRequestRequired(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setChdocRequired(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setEnabled(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemToItemRelationshipType createRelationship(com.fenmemex.dmclient.objects.ItemToItemRelationshipTypeDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ItemToItemRelationshipTypeDetails deleteRelationship(com.fenmemex.dmclient.objects.ItemToItemRelationshipType p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.ItemToItemRelationshipTypes getRelationshipTypes(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    boolean getBuildable() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setBuildable(boolean p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
