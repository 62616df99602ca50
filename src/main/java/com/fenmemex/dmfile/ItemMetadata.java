package com.fenmemex.dmfile;

public class ItemMetadata implements com.fenmemex.dmfile.ItemDirMetadata {
    public ItemMetadata() {
    }
    public String getItemSpec() {
        return null;
    }
    public int getItemUid() {
        return 0;
    }
    public void setDiffType(Integer p0) {
    }
    public void setVersion(String p0) {
    }
    public void setItemUid(int p0) {
    }
    public void setItemSpec(String p0) {
    }
    public void setFileVersion(int p0) {
    }
    public void setChecksum(byte[] p0) {
    }
    public void setFetchSize(long p0) {
    }
    public void setModTime(java.util.Date p0) {
    }
    public void setExtracted(boolean p0) {
    }
    public void setHeaderSubst(boolean p0) {
    }
    public void setItemStatus(String p0) {
    }
    public void setMovedFrom(String p0) {
    }
    public void setProject(String p0) {
    }
    public void setProjectUid(long p0) {
    }
    public void setRelPath(String p0) {
    }
    public void setRelRoot(String p0) {
    }
    public void setRevisionListAsString(String p0) {
    }
    public void setBackportListAsString(String p0) {
    }
    public void setMovedFromRelRoot(String p0) {
    }
    public String getVersion() {
        return null;
    }
    public int getItemSpecUid() {
        return 0;
    }
    public int getFileVersion() {
        return 0;
    }
    public byte[] getChecksum() {
        return null;
    }
    public int getFetchSize() {
        return 0;
    }
    public java.util.Date getModTime() {
        return null;
    }
    public boolean isExtracted() {
        return false;
    }
    public boolean isHeaderSubst() {
        return false;
    }
    public String getItemStatus() {
        return null;
    }
    public java.util.List<String> getRevisionList() {
        return null;
    }
    public String getRevisionListAsString() {
        return null;
    }
    public java.util.List<String> getBackportList() {
        return null;
    }
    public String getBackportListAsString() {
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
    public int getProjectVer() {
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
    public boolean hasReplaceRepositoryItem() {
        return false;
    }
    public solsario.adm.dimensions.objects.Item getReplaceRepositoryItem() {
        return null;
    }
    public void remove(String p0) {
    }
    public void put(String p0, String p1) {
    }
    public String get(String p0) {
        return null;
    }
    public java.util.List<String> getParentDirUidList() {
        return null;
    }
    public void setRevisionList(java.util.List<String> p0) {
    }
    public void setBackportList(java.util.List<String> p0) {
    }
    public com.fenmemex.dmclient.objects.Type getDiffType() {
        return null;
    }
    public Object getExtraMap() {
        return null;
    }
    public void setProjectVer(Object p0) {
    }
    public void setItemSpecUid(Object p0) {
    }
    public void setBaseline(Object p0) {
    }
    public void setReplaceRepositoryItem(solsario.adm.dimensions.objects.Item p0) {
    }
    public void setExtraMap(Object p0) {
    }
    public void setBaselineUid(long p0) {
    }
    public void setBaseline(String p0) {
    }
}
