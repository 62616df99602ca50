package com.fenmemex.dmclient.api;

public class ItemRevisionHistoryRec {
    public ItemRevisionHistoryRec() {
    }
    public void setActionNo(Integer p0) {
    }
    public void setDate(String p0) {
    }
    public void setActionType(String p0) {
    }
    public void setNewRevision(String p0) {
    }
    public void setPreviousRevision(String p0) {
    }
    public void setStatus(String p0) {
    }
    public void setUser(String p0) {
    }
    public void setComment(String p0) {
    }
    public void setNewItemRevision(com.fenmemex.dmclient.api.ItemRevision p0) {
    }
    public void setPrevItemRevision(com.fenmemex.dmclient.api.ItemRevision p0) {
    }
}
