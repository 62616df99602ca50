package com.fenmemex.dmfile;

public class ObjectToTransfer {
    public ObjectToTransfer() {
    }
    public void setFileName(String p0) {
    }
    public static com.fenmemex.dmfile.xml.Workarea scanWorkAreaMetadata(String p0) {
        return null;
    }
    public static java.util.List<com.fenmemex.dmfile.xml.OutgoingMergePoint> scanMergePointsMetadata(String p0) {
        return null;
    }
    public Object getResourceType() {
        return null;
    }
    public boolean isStartPath() {
        return false;
    }
    public String getStartPathOffset() {
        return null;
    }
    public boolean isUseRepositoryPath() {
        return false;
    }
    public String getForcedRelPath() {
        return null;
    }
    public String getFileName() {
        return null;
    }
    public int getDiskSize() {
        return 0;
    }
    public int getDiffType() {
        return 0;
    }
    public String getDeletionType() {
        return null;
    }
    public com.fenmemex.dmfile.ObjectToTransfer.FileEncoding getFileEncoding() {
        return null;
    }
    public String getPartSpec() {
        return null;
    }
    public boolean isFolder() {
        return false;
    }
    public String getVersion() {
        return null;
    }
    public String getRelPath() {
        return null;
    }
    public String getProject() {
        return null;
    }
    public long getProjectUid() {
        return 0L;
    }
    public String getBaseline() {
        return null;
    }
    public long getBaselineUid() {
        return 0L;
    }
    public String getMovedFrom() {
        return null;
    }
    public Object getMdExtraMap() {
        return null;
    }
    public Object getProjectVersion() {
        return null;
    }
    public Object getBaseProjectVersion() {
        return null;
    }
    public long getDirUid() {
        return 0L;
    }
    public String getMovedFromRelRoot() {
        return null;
    }
    public String getRelRoot() {
        return null;
    }
    public byte[] getCheckSum() {
        return null;
    }
    public boolean getIsExtracted() {
        return false;
    }
    public long getFetchSize() {
        return 0L;
    }
    public int getFileVersion() {
        return 0;
    }
    public boolean getIsHeaderSubst() {
        return false;
    }
    public String getItemSpec() {
        return null;
    }
    public String getItemStatus() {
        return null;
    }
    public int getItemUid() {
        return 0;
    }
    public long getModifiedTime() {
        return 0L;
    }
    public java.util.List<String> getMergedFrom() {
        return null;
    }
    public Object getItemSpecUid() {
        return null;
    }
    public solsario.adm.dimensions.objects.Item getReplaceRepositoryItem() {
        return null;
    }
    public java.util.List<String> getBackportedFrom() {
        return null;
    }
    public java.util.List<String> getMessages() {
        return null;
    }

    public interface FileEncoding {
        int length();
        String toUpperCase();
    }
}
