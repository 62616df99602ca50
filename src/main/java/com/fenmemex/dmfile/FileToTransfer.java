package com.fenmemex.dmfile;

public class FileToTransfer extends com.fenmemex.dmfile.ObjectToTransfer {
    public FileToTransfer() {
    }
    public FileToTransfer(boolean p0) {
    }
    public boolean hasVersionedPropertiesToTransfer() {
        return false;
    }
    public com.fenmemex.dmfile.ObjectToTransfer getVersionedPropertiesToTransfer() {
        return null;
    }
    public void setProjectPath(String p0) {
    }
    public void addMessage(String p0) {
    }
    public void setStatus(String p0) {
    }
    public void setCmdStatus(Boolean p0) {
    }
    public void addCommand(String p0) {
    }
    public void setTipRevision(String p0) {
    }
    public void addLeafRevision(String p0) {
    }
    public void setCause(String p0) {
    }
    public void setItemSpec(String p0) {
    }
    public void setRemoval(Boolean p0) {
    }
    public void setBinary(Boolean p0) {
    }
    public void setForeignContent(boolean p0) {
    }
    public void setMetaData(String p0, int p1, String p2, int p3, byte[] p4, int p5, long p6, boolean p7, boolean p8, String p9, String p10, java.util.List<String> p11, java.util.List<String> p12, String p13, String p14) {
    }
    public void setDiffType(com.fenmemex.dmclient.objects.Type p0) {
    }
    public void setMetaData(String p0, int p1, Object p2, int p3, Object p4, long p5, long p6, boolean p7, boolean p8, Object p9, String p10, Object p11, Object p12, Object p13, String p14, String p15) {
    }
    public void setProject(String p0) {
    }
    public void setProjectUid(int p0) {
    }
    public void setRelPath(String p0) {
    }
}
