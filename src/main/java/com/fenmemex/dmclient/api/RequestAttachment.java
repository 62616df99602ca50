package com.fenmemex.dmclient.api;

public interface RequestAttachment extends DimensionsArObject {
    String getDescription();
    String getFileLength();
    String getUserName();
    String getCreateDate();
    String getMimeType();
    com.fenmemex.dmclient.api.DimensionsResult updateDescription(String p0);
    com.fenmemex.dmclient.api.DimensionsResult saveToFile(String p0);
}
