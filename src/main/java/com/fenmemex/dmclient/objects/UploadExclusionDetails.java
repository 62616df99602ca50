package com.fenmemex.dmclient.objects;

/**
 * Contains information about an upload exclusion (a file name pattern that upload skips) which
 * can be set and viewed.
 */
public class UploadExclusionDetails implements DimensionsObjectDetails {
    private String fileName;

    /**
     * Default constructor.
     */
    public UploadExclusionDetails() {
    }

    /**
     * Constructor.
     *
     * @param fileNamePattern
     *            file name pattern to exclude
     */
    public UploadExclusionDetails(String fileNamePattern) {
        this.fileName = fileNamePattern;
    }

    /**
     * Constructs new details object from an upload exclusion, whose name is its pattern.
     *
     * @param exclusion
     *            upload exclusion to be used
     */
    public UploadExclusionDetails(UploadExclusion exclusion) {
        if (exclusion == null) {
            throw new NullPointerException("Error: upload exclusion is null");
        }
        setFileName(exclusion.getName());
    }

    /**
     * Returns the file name exclusion pattern.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileNamePattern) {
        this.fileName = fileNamePattern;
    }
}
