package com.fenmemex.dmclient.api;

public class PromotionDetails {
    public PromotionDetails() {
    }
    public void setProject(com.fenmemex.dmclient.api.Project p0) {
    }
    public void setStage(String p0) {
    }
    public void setComment(String p0) {
    }
    public String getStage() {
        return null;
    }
    public String getComment() {
        return null;
    }
    public com.fenmemex.dmclient.api.Project getProject() {
        return null;
    }
    public Object getDeploy() {
        return null;
    }
    public java.util.List<com.fenmemex.dmclient.api.FileArea> getFileAreas() {
        return null;
    }
    public String getSdaProcessName() {
        return null;
    }
    public Object getSdaComponentToVersionNames() {
        return null;
    }
    public java.util.Date getDeployStartTime() {
        return null;
    }
    public Object getSdaDeployComponentName() {
        return null;
    }
    public Object getSdaDeployVersionName() {
        return null;
    }
    public Object getTraverseChild() {
        return null;
    }
}
