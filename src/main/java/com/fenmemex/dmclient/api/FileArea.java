package com.fenmemex.dmclient.api;

public interface FileArea extends DimensionsArObject {
    /** Type name of a work area, as the server's file area objects carry it. */
    String TYPE_WORK_AREA = solsario.adm.dimensions.objects.FileArea.TYPE_WORK_AREA;
    /** Type name of a deployment area. */
    String TYPE_DEPLOYMENT_AREA = solsario.adm.dimensions.objects.FileArea.TYPE_DEPLOYMENT_AREA;
    void add(java.io.File p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getNetworkNode() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getRootDirectory() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getUserName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getUserPasswd() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getStageID() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getOriginator() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getOwner() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getTemplateID() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getStatus() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getDescription() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getName();
}
