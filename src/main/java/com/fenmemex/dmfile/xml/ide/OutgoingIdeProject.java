package com.fenmemex.dmfile.xml.ide;

public interface OutgoingIdeProject extends com.fenmemex.dmfile.xml.ide.IdeProject {
    String getLabel();
    void setTransferResults(java.util.List<com.fenmemex.dmfile.ObjectToTransfer> p0);
    java.util.List<com.fenmemex.dmfile.ObjectToTransfer> getFilesToTransfer();
    java.util.List<com.fenmemex.dmfile.xml.OutgoingMergePoint> getMergePoints();
    com.fenmemex.dmfile.xml.Workarea getWorkarea();
    com.fenmemex.dmfile.sync.Shape getShape();
    String getWorkareaRoot();
    void setWorkareaScan(String p0);
    void setResolutionExecution(String p0);
    void setResolutionDetection(String p0);
    String getResolutionExecution();
    String getResolutionDetection();
}
