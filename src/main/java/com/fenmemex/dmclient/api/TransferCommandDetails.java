/*
 * Holds the options for a file transfer command in one mutable object that is filled in through
 * setters and read back through getters, with no checks or defaults applied. Every field starts as
 * null, including the Boolean and Integer options, so an option that was never set stays distinct
 * from false or zero. The constructors are package-private, so only code in this package or a
 * subclass can create an instance. The subclass for repository transfers extends it and adds its
 * own upload fields.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.Workarea;

import java.util.List;

/**
 * The class is public, so callers outside the package can read and set an instance they are given,
 * but they cannot construct one themselves.
 */
public class TransferCommandDetails {

    /**
     * Raw List, so the element type of the files to transfer is not enforced here; whatever the
     * caller stores is handed back unchanged.
     */
    private List filesToTransfer;
    private String relativeLocation;
    private String codePage;
    private String logFile;
    private String userDirectory;
    /**
     * Boxed Boolean rather than boolean, so each flag has three states: null when unset, true or
     * false when set.
     */
    private Boolean verbose;
    private Boolean xmlExecute;
    private Boolean checkConflict;
    private String directory;
    private String filter;
    private Boolean xmlMode;
    private Boolean recursive;
    private String perms;
    private Boolean cacheFiles;
    private Boolean ignoreErrors;
    /**
     * No range check is made, so null, zero or a negative size is stored as given.
     */
    private Integer fileCachesize;
    private ProgressListener listener;
    private CancelMonitor cancelMonitor;
    private String includes;
    private String excludes;
    private Workarea workarea;
    private List<OutgoingMergePoint> mergePoints;

    /**
     * Leaves filesToTransfer null until setFilesToTransfer is called.
     */
    TransferCommandDetails() {
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getFilesToTransfer.
     */
    TransferCommandDetails(List filesToTransfer) {
        this.filesToTransfer = filesToTransfer;
    }

    public String getIncludes() {
        return includes;
    }

    public void setIncludes(String includes) {
        this.includes = includes;
    }

    public String getExcludes() {
        return excludes;
    }

    public void setExcludes(String excludes) {
        this.excludes = excludes;
    }

    public String getCodePage() {
        return codePage;
    }

    public void setCodePage(String codePage) {
        this.codePage = codePage;
    }

    /**
     * Returns the stored reference, not a copy, so changes made to the returned list change this
     * object's file list.
     */
    public List getFilesToTransfer() {
        return filesToTransfer;
    }

    public void setFilesToTransfer(List filesToTransfer) {
        this.filesToTransfer = filesToTransfer;
    }

    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public String getRelativeLocation() {
        return relativeLocation;
    }

    public void setRelativeLocation(String relativeLocation) {
        this.relativeLocation = relativeLocation;
    }

    public String getUserDirectory() {
        return userDirectory;
    }

    public void setUserDirectory(String userDirectory) {
        this.userDirectory = userDirectory;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public Boolean getXmlExecute() {
        return xmlExecute;
    }

    public void setXmlExecute(Boolean xmlExecute) {
        this.xmlExecute = xmlExecute;
    }

    public Boolean getCheckConflict() {
        return checkConflict;
    }

    public void setCheckConflict(Boolean checkConflict) {
        this.checkConflict = checkConflict;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Boolean getXmlMode() {
        return xmlMode;
    }

    public void setXmlMode(Boolean xmlMode) {
        this.xmlMode = xmlMode;
    }

    public Boolean getRecursive() {
        return recursive;
    }

    public void setRecursive(Boolean recursive) {
        this.recursive = recursive;
    }

    public String getPerms() {
        return perms;
    }

    public void setPerms(String perms) {
        this.perms = perms;
    }

    public Boolean getCacheFiles() {
        return cacheFiles;
    }

    public void setCacheFiles(Boolean cacheFiles) {
        this.cacheFiles = cacheFiles;
    }

    public Integer getFileCachesize() {
        return fileCachesize;
    }

    public void setFileCachesize(Integer fileCachesize) {
        this.fileCachesize = fileCachesize;
    }

    public Boolean getIgnoreErrors() {
        return ignoreErrors;
    }

    public void setIgnoreErrors(Boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    public CancelMonitor getCancelMonitor() {
        return cancelMonitor;
    }

    public void setCancelMonitor(CancelMonitor cancelMonitor) {
        this.cancelMonitor = cancelMonitor;
    }

    public ProgressListener getListener() {
        return listener;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public Workarea getWorkarea() {
        return workarea;
    }

    public void setWorkarea(Workarea workarea) {
        this.workarea = workarea;
    }

    /**
     * Unlike filesToTransfer, this list is typed, so only OutgoingMergePoint elements can be
     * stored without an unchecked cast.
     */
    public List<OutgoingMergePoint> getMergePoints() {
        return mergePoints;
    }

    public void setMergePoints(List<OutgoingMergePoint> mergePoints) {
        this.mergePoints = mergePoints;
    }
}
