package com.fenmemex.dmclient.api;

/**
 * A file attached to a request: its description, size, owner, creation date and MIME type.
 */
public interface RequestAttachment extends DimensionsArObject {
    String getDescription();
    String getFileLength();
    String getUserName();
    String getCreateDate();
    String getMimeType();
    DimensionsResult updateDescription(String description);

    /**
     * Saves the attachment's content to the named file.
     */
    DimensionsResult saveToFile(String fileName);
}
