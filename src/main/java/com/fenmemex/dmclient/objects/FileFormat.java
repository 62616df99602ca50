package com.fenmemex.dmclient.objects;

public interface FileFormat {
    String getName();
    com.fenmemex.dmclient.objects.FileFormatType getType();
    String getMimeType();
    String getDescription();
    int getCompressionLevel();
    boolean getDeltaCompressionStatus();
}
