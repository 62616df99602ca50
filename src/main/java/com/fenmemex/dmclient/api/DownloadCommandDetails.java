package com.fenmemex.dmclient.api;

public class DownloadCommandDetails {
    public DownloadCommandDetails() {
    }
    public DownloadCommandDetails(java.util.List p0) {
    }
    public Integer getTreeVersion() {
        return null;
    }
    public void setUserDirectory(String p0) {
    }
    public void setDirectory(String p0) {
    }
    public void setCodePage(String p0) {
    }
    public void setLogFile(String p0) {
    }
    public void setTouch(Boolean p0) {
    }
    public void setExpand(Boolean p0) {
    }
    public void setOverwrite(Boolean p0) {
    }
    public void setCheckConflict(Boolean p0) {
    }
    public void setRecursive(Boolean p0) {
    }
    public void setXmlMode(Boolean p0) {
    }
    public void setRelativeLocation(String p0) {
    }
    public void setFilesToTransfer(java.util.List p0) {
    }
    public java.util.List getFilesToTransfer() {
        return null;
    }
    public java.util.List getItemsToDownload() {
        return null;
    }
    public Boolean getXmlMode() {
        return null;
    }
    public String getCodePage() {
        return null;
    }
    public String getLogFile() {
        return null;
    }
    public String getUserDirectory() {
        return null;
    }
    public String getDirectory() {
        return null;
    }
    public String getRelativeLocation() {
        return null;
    }
    public String getPerms() {
        return null;
    }
    public String getFilter() {
        return null;
    }
    public String getTransferScripts() {
        return null;
    }
    public Integer getFileCachesize() {
        return null;
    }
    public com.fenmemex.dmfile.progress.ProgressListener getListener() {
        return null;
    }
    public com.fenmemex.dmfile.progress.CancelMonitor getCancelMonitor() {
        return null;
    }
    public Boolean getRecursive() {
        return null;
    }
    public Boolean getXmlExecute() {
        return null;
    }
    public com.fenmemex.dmfile.xml.Workarea getWorkarea() {
        return null;
    }
    public Boolean getOverwrite() {
        return null;
    }
    public Boolean getCheckConflict() {
        return null;
    }
    public Boolean getExpand() {
        return null;
    }
    public Boolean getVerbose() {
        return null;
    }
    public Boolean getTouch() {
        return null;
    }
    public Boolean getCacheFiles() {
        return null;
    }
    public Boolean getIgnoreErrors() {
        return null;
    }
    public Boolean getMetadata() {
        return null;
    }
    public Boolean getUpdate() {
        return null;
    }
    public void setRecursive(boolean p0) {
    }
    public void setTouch(boolean p0) {
    }
    public void setExpand(boolean p0) {
    }
    public void setOverwrite(boolean p0) {
    }
    public void setCheckConflict(boolean p0) {
    }
    public Boolean getRehome() {
        return null;
    }
    public boolean isForceFetch() {
        return false;
    }
    public String getIncludes() {
        return null;
    }
    public String getExcludes() {
        return null;
    }
    public Object getEolOptions() {
        return null;
    }
    public String getTopicStreamSpec() {
        return null;
    }
    public Boolean getReset() {
        return null;
    }
    public Boolean getQuiet() {
        return null;
    }
}
