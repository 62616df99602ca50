package com.fenmemex.dmclient.objects;

public interface ReportFile extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getFileId();
    String getRevision();
}
