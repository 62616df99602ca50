package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.TemplateRevision;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Implementation of {@link com.fenmemex.dmclient.objects.TemplateRevision} interface.
 *
 */

class TemplateRevisionImpl extends DimensionsObjectImpl implements TemplateRevision {
    
    /**
     * Overloaded constructor receives the AdmObject and connection.
     * Called from {@link com.fenmemex.dmclient.collections.TemplateRevisions}, 
     * when dereferencing a TemplateRevision.
     *
     * @param admObj AdmObject representing this TemplateRevision
     * @param conn   the associated connection
     */
    public TemplateRevisionImpl(AdmObject admObj, DimensionsConnection conn) {
        // Only forwards to the superclass, which holds the AdmObject and connection that the
        // getters below read.
        super(admObj, conn);
    }
    
    /**
     * Gets the Template ID.
     *
     * @return the Template ID
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getTemplateId() throws DimensionsRuntimeException {
        // The state check runs before any attribute is read, so a failure there leaves admObj
        // untouched.
        checkState();
        String value = null;      
        try {
            // The attribute value is cast to String, so a value of another type raises
            // ClassCastException, which this catch does not handle.
            value = (String) admObj.getAttrValue("-AdmAttrNames.id");
        } catch (AdmException e) {
            // If the handler returns instead of throwing, the method returns null.
            ExceptionHandler.handleException(e);
        }      
        return value;
    }
    
    /**
     * Gets the revision.
     *
     * @return the revision
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getRevision() throws DimensionsRuntimeException {
        checkState();
        String revision = null;      
        try {
            revision = (String) admObj.getAttrValue("-AdmAttrNames.revision");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }      
        return revision;
    }
    
    /**
     * Gets created by.
     *
     * @return the created by
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getCreatedBy() throws DimensionsRuntimeException {
        checkState();
        String createdBy = null;      
        try {
            // The originator attribute is what this API reports as the creator.
            createdBy = (String) admObj.getAttrValue("-AdmAttrNames.originator");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }      
        return createdBy;
    }
    
    /**
     * Gets creation date.
     *
     * @return the creation date
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getCreationDate() throws DimensionsRuntimeException {
        checkState();
        String creationDate = null;      
        try {
            creationDate = (String) admObj.getAttrValue("-AdmAttrNames.create_date");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }      
        return creationDate;
    }
    
    /**
     * Gets last imported by.
     *
     * @return the last imported by
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getLastImportedBy() throws DimensionsRuntimeException {
        checkState();
        String lastImportedBy = null;      
        try {
            // The last importer comes from the user_name attribute, not from originator.
            lastImportedBy = (String) admObj.getAttrValue("-AdmAttrNames.user_name");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }      
        return lastImportedBy;
    }
    
    /**
     * Gets last import date.
     *
     * @return the last import date
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public String getLastImportDate() throws DimensionsRuntimeException {
        checkState();
        String lastImportDate = null;      
        try {
            // The last import date comes from the update_date attribute, not from create_date.
            lastImportDate = (String) admObj.getAttrValue("-AdmAttrNames.update_date");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }      
        return lastImportDate;
    }
    
    /**
     * Imports a file.
     *
     * @param filename the filename to import 
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public void importFile(String filename) throws DimensionsRuntimeException { 
        
        checkState();
        // The value returned here is passed back to unsetThreadConnection in the finally block, so
        // the thread's connection is undone after the command whether it succeeds or fails.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            
            // The template content is updated from the local file named in userFilename.
            Cmd cmd = AdmCmd.getCmd("Actionable.UpdateBrowseTemplate", getAdmObject());
            cmd.setAttrValue("-CmdArguments.userFilename", filename);
            
            // The command result only goes to debug output; callers get nothing back.
            Debug.println(executeCommand(cmd).toString());
            
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
    }

    /**
     * Exports a file.
     *
     * @param filename the filename to export 
     * @throws com.fenmemex.dmclient.api.DimensionsRuntimeException
     */
    @Override
    public void exportFile(String filename) throws DimensionsRuntimeException { 
        
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // Unlike importFile, this calls save() before the template is fetched to the local file.
        save();
        
        try {
            
            Cmd cmd = AdmCmd.getCmd("Actionable.FetchBrowseTemplate", getAdmObject());
            cmd.setAttrValue("-CmdArguments.userFilename", filename);
            
            Debug.println(executeCommand(cmd).toString());
            
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
    }   



}
