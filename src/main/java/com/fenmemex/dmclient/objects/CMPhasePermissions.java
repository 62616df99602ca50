package com.fenmemex.dmclient.objects;

public class CMPhasePermissions {
    public CMPhasePermissions() {
    }
    public void setOffNormal(boolean p0) {
    }
    public void setHeld(boolean p0) {
    }
    public void setCreate(boolean p0) {
    }
    public void setAnalysis(boolean p0) {
    }
    public void setAnalysisAndWork(boolean p0) {
    }
    public void setWork(boolean p0) {
    }
    public void setFrozen(boolean p0) {
    }
    public boolean getOffNormal() {
        return false;
    }
    public boolean getHeld() {
        return false;
    }
    public boolean getCreate() {
        return false;
    }
    public boolean getAnalysis() {
        return false;
    }
    public boolean getAnalysisAndWork() {
        return false;
    }
    public boolean getWork() {
        return false;
    }
    public boolean getFrozen() {
        return false;
    }
}
