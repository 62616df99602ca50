package com.fenmemex.dmfile;

public class DirectoryMetadata implements com.fenmemex.dmfile.ItemDirMetadata {
    public DirectoryMetadata() {
    }
    public String getVersion() {
        return null;
    }
    public String getRelPath() {
        return null;
    }
    public String getRelRoot() {
        return null;
    }
    public String getProject() {
        return null;
    }
    public int getProjectUid() {
        return 0;
    }
    public long getDirUid() {
        return 0L;
    }
    public int getProjectVer() {
        return 0;
    }
    public int getBaseProjectVer() {
        return 0;
    }
    public String getBaseline() {
        return null;
    }
    public int getBaselineUid() {
        return 0;
    }
    public String getMovedFrom() {
        return null;
    }
    public String getMovedFromRelRoot() {
        return null;
    }
    public void setVersion(String p0) {
    }
    public void put(String p0, String p1) {
    }
    public void setDirUid(Long p0) {
    }
    public void setRelPath(String p0) {
    }
    public void setRelRoot(String p0) {
    }
    public void setProject(String p0) {
    }
    public void setBaseline(String p0) {
    }
    public void setMovedFrom(String p0) {
    }
    public void setMovedFromRelRoot(String p0) {
    }
    public void setBaseProjectVer(Object p0) {
    }
    public void setProjectVer(Object p0) {
    }
    public void setExtraMap(Object p0) {
    }
    public void setProjectUid(long p0) {
    }
    public void setBaselineUid(long p0) {
    }
}
