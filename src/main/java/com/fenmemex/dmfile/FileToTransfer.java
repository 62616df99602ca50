/*
 * Holds one file or folder of a transfer together with what the server answered for it. Callers
 * fill it piece by piece through setters; some write fields of this class, others write fields
 * inherited from ObjectToTransfer. The two setMetaData overloads copy a whole set of item metadata
 * values in one call, and the longer one also keeps its own copy of the extra values.
 */
package com.fenmemex.dmfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A file (or, built with true, a folder) of a transfer, with what the server answered for it:
 * status, messages, commands run, revisions.
 */
public class FileToTransfer extends ObjectToTransfer {

    private String projectPath;
    private String status;
    /**
     * Null until setCmdStatus is called, so an unset status differs from false; removal and binary
     * behave the same way.
     */
    private Boolean cmdStatus;
    /**
     * Final and created once, so addCommand appends in call order and entries are never cleared
     * here; leafRevisions works the same way through addLeafRevision.
     */
    private final List<String> commands = new ArrayList<String>();
    private String tipRevision;
    private final List<String> leafRevisions = new ArrayList<String>();
    private String cause;
    private Boolean removal;
    private Boolean binary;
    private boolean foreignContent;
    /**
     * Null means there is no separate properties element, which is what
     * hasVersionedPropertiesToTransfer tests.
     */
    private VersionedPropertiesToTransfer versionedProperties;

    public FileToTransfer() {
        // Defaults to a file, so resourceType becomes "file".
        this(false);
    }

    /**
     * @param isFolder whether the object is a folder
     */
    public FileToTransfer(boolean isFolder) {
        this.folder = isFolder;
        // resourceType follows the flag: true gives "folder", false gives "file"; both values are
        // fixed here at construction.
        this.resourceType = isFolder ? "folder" : "file";
    }

    public boolean hasVersionedPropertiesToTransfer() {
        return versionedProperties != null;
    }

    /** The properties to send with this file as their own transfer element, or null. */
    public ObjectToTransfer getVersionedPropertiesToTransfer() {
        return versionedProperties;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public void addMessage(String message) {
        messages.add(message);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCmdStatus(Boolean cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public void addCommand(String command) {
        commands.add(command);
    }

    public void setTipRevision(String tipRevision) {
        this.tipRevision = tipRevision;
    }

    public void addLeafRevision(String revision) {
        leafRevisions.add(revision);
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * setMetaData writes the same itemSpec field, so whichever call comes last wins.
     */
    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public void setRemoval(Boolean removal) {
        this.removal = removal;
    }

    public void setBinary(Boolean binary) {
        this.binary = binary;
    }

    public void setForeignContent(boolean foreignContent) {
        this.foreignContent = foreignContent;
    }

    public void setDiffType(int diffType) {
        this.diffType = diffType;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setProjectUid(int projectUid) {
        this.projectUid = projectUid;
    }

    public void setRelPath(String relPath) {
        this.relPath = relPath;
    }

    /**
     * Sets the item metadata of the file.
     */
    public void setMetaData(String version, int itemUid, String itemSpec, int fileVersion, byte[] checkSum,
            long fetchSize, long modifiedTime, boolean isExtracted, boolean isHeaderSubst, String itemStatus,
            String movedFrom, List<String> mergedFrom, List<String> backportedFrom, String movedFromRelRoot,
            String relRoot) {
        // Each argument overwrites its inherited field as given, null included; the checksum array
        // and the lists are stored by reference, not copied.
        this.version = version;
        this.itemUid = itemUid;
        this.itemSpec = itemSpec;
        this.fileVersion = fileVersion;
        this.checkSum = checkSum;
        this.fetchSize = fetchSize;
        this.modifiedTime = modifiedTime;
        this.isExtracted = isExtracted;
        this.isHeaderSubst = isHeaderSubst;
        this.itemStatus = itemStatus;
        this.movedFrom = movedFrom;
        this.mergedFrom = mergedFrom;
        this.backportedFrom = backportedFrom;
        this.movedFromRelRoot = movedFromRelRoot;
        this.relRoot = relRoot;
    }

    /**
     * Sets the metadata with the extra values (folders keep these).
     */
    public void setMetaData(String version, int itemUid, String itemSpec, int fileVersion, byte[] checkSum,
            long fetchSize, long modifiedTime, boolean isExtracted, boolean isHeaderSubst, String itemStatus,
            String movedFrom, List<String> mergedFrom, List<String> backportedFrom, Map<String, String> extraMap,
            String movedFromRelRoot, String relRoot) {
        // The common fields are set first; the extra map is handled afterwards so this overload
        // only adds to the shorter one.
        setMetaData(version, itemUid, itemSpec, fileVersion, checkSum, fetchSize, modifiedTime, isExtracted,
                isHeaderSubst, itemStatus, movedFrom, mergedFrom, backportedFrom, movedFromRelRoot, relRoot);
        // A fresh map replaces any earlier one, so extra values from a previous call are dropped
        // and later changes to the caller's map do not show here; a null extraMap leaves it empty.
        this.mdExtraMap = new LinkedHashMap<String, String>();
        if (extraMap != null) {
            this.mdExtraMap.putAll(extraMap);
        }
    }
}
