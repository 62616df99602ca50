package com.fenmemex.dmfile;

/**
 * Common type of the metadata kept for the files and directories of a work area.
 */
public interface BaseMetadata {

    /** Format of the metadata strings (metablobs); MetadataStrings writes MBF_THIS. */
    enum MBK_FORMAT {
        /** The XML format of this client (see MetadataStrings). */
        MBF_THIS
    }

    /** Version of the metadata layout, such as "10.2". */
    String getVersion();

    void setVersion(String version);
}
