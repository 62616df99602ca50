/*
 * Plain holder for the configuration of a work area root. Every field has one getter and one
 * setter, which store and return the value as given, with no check, copy or tie between fields, so
 * any mix of project and baseline can be held.
 */
package com.fenmemex.dmfile;

/**
 * Metadata of the root directory of a work area: the project (or baseline) it belongs to and
 * the permissions given to files after a transfer. Numbers are -1 when unknown.
 */
public class WorkAreaMetadata implements BaseMetadata {

    /**
     * Text fields start empty rather than null, so a fresh object can be read without null checks,
     * though a setter can still store null.
     */
    private String version = "";
    private String project = "";
    /**
     * Uids are kept as long, unlike the int base project version, and each starts at -1.
     */
    private long projectUid = -1;
    private String baseline = "";
    private long baselineUid = -1;
    private String relPath = "";
    private int baseProjectVer = -1;
    /**
     * Permission strings are kept as opaque text; nothing here parses or applies them.
     */
    private String permsAfterDownload = "";
    private String permsAfterUpload = "";
    private String projectHome = "";
    private String projectParent = "";

    /**
     * Leaves every field at its initializer; callers fill the object through the setters.
     */
    public WorkAreaMetadata() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public long getProjectUid() {
        return projectUid;
    }

    public void setProjectUid(long projectUid) {
        this.projectUid = projectUid;
    }

    public String getBaseline() {
        return baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    public long getBaselineUid() {
        return baselineUid;
    }

    public void setBaselineUid(long baselineUid) {
        this.baselineUid = baselineUid;
    }

    public String getRelPath() {
        return relPath;
    }

    public void setRelPath(String relPath) {
        this.relPath = relPath;
    }

    public int getBaseProjectVer() {
        return baseProjectVer;
    }

    public void setBaseProjectVer(int baseProjectVer) {
        this.baseProjectVer = baseProjectVer;
    }

    public String getPermsAfterDownload() {
        return permsAfterDownload;
    }

    public void setPermsAfterDownload(String perms) {
        this.permsAfterDownload = perms;
    }

    public String getPermsAfterUpload() {
        return permsAfterUpload;
    }

    public void setPermsAfterUpload(String perms) {
        this.permsAfterUpload = perms;
    }

    public String getProjectHome() {
        return projectHome;
    }

    public void setProjectHome(String projectHome) {
        this.projectHome = projectHome;
    }

    public String getProjectParent() {
        return projectParent;
    }

    public void setProjectParent(String projectParent) {
        this.projectParent = projectParent;
    }
}
