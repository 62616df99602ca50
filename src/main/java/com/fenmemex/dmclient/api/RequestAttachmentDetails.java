package com.fenmemex.dmclient.api;

public interface RequestAttachmentDetails {
    String getName();
    String getFileName();
    String getDescription();
}
