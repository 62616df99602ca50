/*
 * Holds the settings shared by the merge-style download commands: sync mode, automerge flag, work
 * area scan, user and detected resolution containers, log directory, tree version, requests, and
 * the cancel-traverse and cherry-pick flags. Each subclass supplies the concrete Cmd through
 * getCmd. Detected and executed resolutions are not stored here; they are read through the
 * detected resolutions container, so both are null until that container is set. The remaining
 * members are plain accessors over the fields.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.sync.SyncMode;
import com.fenmemex.dmfile.xml.DetectedResolutions;
import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;
import com.fenmemex.dmfile.xml.ExecutedResolutions;
import com.fenmemex.dmfile.xml.UserResolutionsContainer;
import com.fenmemex.dmfile.xml.WorkareaScanContainer;

import java.io.File;
import java.util.List;

import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

public abstract class MergeCommonCommandDetails extends DownloadCommandDetails {

    private SyncMode mode;
    private boolean automerge;
    private WorkareaScanContainer workAreaScan;
    private UserResolutionsContainer userResolutions;
    private DetectedResolutionsContainer detectedResolutions;
    private File logDir;
    /**
     * Boxed so that an unset tree version stays null; the setter takes an int, so once a value is
     * set it cannot be cleared back to null.
     */
    private Integer treeVersion;
    private List< Request > requests;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean cancelTraverse;
    private boolean cherrypick;

    /**
     * Each subclass returns the server command it runs; MergeCommandDetails, for example, returns
     * "WithBody.Merge".
     */
    public abstract Cmd getCmd() throws AttrException, DimBaseException, AdmObjectException;

    public UserResolutionsContainer getUserResolutionsContainer() {
        return userResolutions;
    }

    public void setUserResolutionsContainer( UserResolutionsContainer userResolutions ) {
        this.userResolutions = userResolutions;
    }

    public SyncMode getMergeMode() {
        return mode;
    }

    public void setMergeMode( SyncMode mode ) {
        this.mode = mode;
    }

    public WorkareaScanContainer getWorkAreaScan() {
        return workAreaScan;
    }

    public void setWorkAreaScan( WorkareaScanContainer workAreaScan ) {
        this.workAreaScan = workAreaScan;
    }

    public DetectedResolutionsContainer getDetectedResolutionsContainer() {
        return detectedResolutions;
    }

    public void setDetectedResolutionsContainer( DetectedResolutionsContainer detectedResolutions ) {
        this.detectedResolutions = detectedResolutions;
    }

    /**
     * Reads through the container and returns null when no container has been set.
     */
    public DetectedResolutions getDetectedResolutions() {
        if( getDetectedResolutionsContainer() != null ) {
            return getDetectedResolutionsContainer().getDetectedResolutions();
        }
        return null;
    }

    /**
     * Executed resolutions come from the same container as the detected ones, so both are null or
     * both are available together.
     */
    public ExecutedResolutions getExecutedResolutions() {
        if( getDetectedResolutionsContainer() != null ) {
            return getDetectedResolutionsContainer().getExecutedResolutions();
        }
        return null;
    }

    public boolean isAutoMerge() {
        return automerge;
    }

    public void setAutoMerge( boolean automerge ) {
        this.automerge = automerge;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLogDir( File logDir ) {
        this.logDir = logDir;
    }

    @Override
    public Integer getTreeVersion() {
        return treeVersion;
    }
    
    /**
     * The int argument is boxed into the Integer field.
     */
    public void setTreeVersion( int treeVersion ) {
        this.treeVersion = treeVersion;
    }
    
    public List< Request > getRequests() {
        return requests;
    }

    public void setRequests( List< Request > requests ) {
        this.requests = requests;
    }
    
    public boolean isCancelTraverse() {
        return cancelTraverse;
    }
    
    public void setCancelTraverse( boolean cancelTraverse ) {
        this.cancelTraverse = cancelTraverse;
    }

    public boolean isCherrypick() {
        return cherrypick;
    }

    public void setCherrypick( boolean cherryPick ) {
        this.cherrypick = cherryPick;
    }
}
