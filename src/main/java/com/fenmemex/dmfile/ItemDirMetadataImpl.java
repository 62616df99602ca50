package com.fenmemex.dmfile;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields item (file) metadata and directory metadata share: the place in the work area, the
 * project or baseline, where the object was moved from, and the named extra values (put/get)
 * kept beside the known fields. Numbers are -1 and strings "" when unknown.
 */
abstract class ItemDirMetadataImpl implements ItemDirMetadata {

    private String version = "";
    private String relPath = "";
    private String relRoot = "";
    private String project = "";
    private long projectUid = -1;
    private int projectVer = -1;
    private String baseline = "";
    private long baselineUid = -1;
    private String movedFrom = "";
    private String movedFromRelRoot = "";
    private Map<String, String> extraMap = new LinkedHashMap<String, String>();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRelPath() {
        return relPath;
    }

    public void setRelPath(String relPath) {
        this.relPath = relPath;
    }

    public String getRelRoot() {
        return relRoot;
    }

    public void setRelRoot(String relRoot) {
        this.relRoot = relRoot;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public int getProjectUid() {
        return (int) projectUid;
    }

    public void setProjectUid(long projectUid) {
        this.projectUid = projectUid;
    }

    public int getProjectVer() {
        return projectVer;
    }

    public void setProjectVer(int projectVer) {
        this.projectVer = projectVer;
    }

    public String getBaseline() {
        return baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    public int getBaselineUid() {
        return (int) baselineUid;
    }

    public void setBaselineUid(long baselineUid) {
        this.baselineUid = baselineUid;
    }

    public String getMovedFrom() {
        return movedFrom;
    }

    public void setMovedFrom(String movedFrom) {
        this.movedFrom = movedFrom;
    }

    public String getMovedFromRelRoot() {
        return movedFromRelRoot;
    }

    public void setMovedFromRelRoot(String movedFromRelRoot) {
        this.movedFromRelRoot = movedFromRelRoot;
    }

    public String get(String key) {
        return extraMap.get(key);
    }

    public void put(String key, String value) {
        extraMap.put(key, value);
    }

    public void remove(String key) {
        extraMap.remove(key);
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** Replaces the extra values by a copy of the map (none for null). */
    public void setExtraMap(Map<String, String> map) {
        extraMap = new LinkedHashMap<String, String>();
        if (map != null) {
            extraMap.putAll(map);
        }
    }
}
