package com.fenmemex.dmfile;

public class WorkAreaMetadata {
    public WorkAreaMetadata() {
    }
    public void setVersion(String p0) {
    }
    public String getBaseline() {
        return null;
    }
    public long getBaselineUid() {
        return 0L;
    }
    public Object getPermsAfterDownload() {
        return null;
    }
    public Object getPermsAfterUpload() {
        return null;
    }
    public String getProject() {
        return null;
    }
    public Object getProjectUid() {
        return null;
    }
    public Object getProjectHome() {
        return null;
    }
    public Object getProjectParent() {
        return null;
    }
    public String getRelPath() {
        return null;
    }
    public Object getBaseProjectVer() {
        return null;
    }
    public void setProject(String p0) {
    }
    public void setBaseline(String p0) {
    }
    public void setRelPath(String p0) {
    }
    public void setBaseProjectVer(Object p0) {
    }
    public void setBaselineUid(long p0) {
    }
    public void setPermsAfterDownload(Object p0) {
    }
    public void setPermsAfterUpload(Object p0) {
    }
    public void setProjectUid(Object p0) {
    }
    public void setProjectHome(Object p0) {
    }
    public void setProjectParent(Object p0) {
    }
}
