package com.fenmemex.dmclient.api;

/**
 * Details of a file to attach to a request: the attachment name, the file to upload and a
 * description.
 */
public interface RequestAttachmentDetails {
    String getName();
    String getFileName();
    String getDescription();
}
