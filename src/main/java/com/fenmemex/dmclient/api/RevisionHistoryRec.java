package com.fenmemex.dmclient.api;

public class RevisionHistoryRec {
    public RevisionHistoryRec() {
    }
    public void setActionNo(Integer p0) {
    }
    public void setDate(String p0) {
    }
    public void setHistoryType(String p0) {
    }
    public void setRevision(String p0) {
    }
    public void setStatus(String p0) {
    }
    public void setUser(String p0) {
    }
    public void setComment(String p0) {
    }
    public void setPreviousObject(Object p0) {
    }
}
