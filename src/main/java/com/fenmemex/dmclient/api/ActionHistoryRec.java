package com.fenmemex.dmclient.api;

public class ActionHistoryRec {
    public ActionHistoryRec() {
    }
    public void setActionNo(Integer p0) {
    }
    public void setDate(String p0) {
    }
    public void setOldStatus(String p0) {
    }
    public void setNewStatus(String p0) {
    }
    public void setUser(String p0) {
    }
    public void setComment(String p0) {
    }
    public void setPhase(Integer p0) {
    }
}
