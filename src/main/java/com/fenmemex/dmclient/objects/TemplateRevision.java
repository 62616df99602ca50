package com.fenmemex.dmclient.objects;

public interface TemplateRevision extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getTemplateId() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getRevision() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getCreatedBy() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getCreationDate() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getLastImportedBy() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getLastImportDate() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void importFile(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void exportFile(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
