package com.fenmemex.dmclient.objects;

/**
 * A revision of a report file stored in the database.
 */
public interface ReportFile extends DimensionsObject {
    String getFileId();
    String getRevision();
    String getExportFilename();
}
