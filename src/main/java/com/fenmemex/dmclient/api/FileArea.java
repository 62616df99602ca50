package com.fenmemex.dmclient.api;

import java.io.File;

/**
 * A file area (work area or deployment area) registered in the database: its node, root directory,
 * credentials, owner and status.
 */
public interface FileArea extends DimensionsArObject {
    /** Type name of a work area, as the server's file area objects carry it. */
    String TYPE_WORK_AREA = solsario.adm.dimensions.objects.FileArea.TYPE_WORK_AREA;
    /** Type name of a deployment area. */
    String TYPE_DEPLOYMENT_AREA = solsario.adm.dimensions.objects.FileArea.TYPE_DEPLOYMENT_AREA;

    /**
     * Schedules the file to be added to the repository through this area; not supported yet,
     * implementations throw UnsupportedOperationException.
     */
    void add(File file) throws DimensionsRuntimeException;

    String getNetworkNode() throws DimensionsRuntimeException;
    String getRootDirectory() throws DimensionsRuntimeException;
    String getUserName() throws DimensionsRuntimeException;
    String getUserPasswd() throws DimensionsRuntimeException;
    String getStageID() throws DimensionsRuntimeException;
    String getOriginator() throws DimensionsRuntimeException;
    String getType() throws DimensionsRuntimeException;
    String getOwner() throws DimensionsRuntimeException;
    String getTemplateID() throws DimensionsRuntimeException;
    String getStatus() throws DimensionsRuntimeException;
    String getDescription() throws DimensionsRuntimeException;
    String getName();
}
