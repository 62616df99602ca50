package com.fenmemex.dmclient.objects;

/**
 * Contains information about a report file revision which can be set and viewed. Creating one
 * uploads the local file into the database as the given file id and revision.
 */
public class ReportFileDetails implements DimensionsObjectDetails {
    private String fileId;
    private String revision;

    /**
     * The local file to upload.
     */
    private String filename;

    /**
     * The file name the report file gets when exported.
     */
    private String exportFilename;

    /**
     * Default constructor.
     */
    public ReportFileDetails() {
    }

    /**
     * Constructs new details object from a report file. The local file name is not copied.
     *
     * @param reportFile
     *            report file to be used
     */
    public ReportFileDetails(ReportFile reportFile) {
        if (reportFile == null) {
            throw new NullPointerException("Error: report file is null");
        }
        setFileId(reportFile.getFileId());
        setRevision(reportFile.getRevision());
        setExportFilename(reportFile.getExportFilename());
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getExportFilename() {
        return exportFilename;
    }

    public void setExportFilename(String exportFilename) {
        this.exportFilename = exportFilename;
    }
}
