package com.fenmemex.dmclient.objects;

public class ReportFileDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ReportFileDetails() {
    }
    public ReportFileDetails(com.fenmemex.dmclient.objects.ReportFile p0) {
    }
    public String getFileId() {
        return null;
    }
    public String getRevision() {
        return null;
    }
    public String getFilename() {
        return null;
    }
    public String getExportFilename() {
        return null;
    }
}
