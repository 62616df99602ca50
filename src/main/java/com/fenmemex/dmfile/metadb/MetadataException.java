package com.fenmemex.dmfile.metadb;

/**
 * Failure to read, write or delete metadata. The code (getMdCode) is what the metadata
 * operations report as their result; it is never 0.
 */
public class MetadataException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Reading or writing the storage failed. */
    public static final int MD_IO_ERROR = 8;
    /** The stored metadata could not be parsed, or is not of the kind asked for. */
    public static final int MD_BAD_FORMAT = 9;

    private final int mdCode;

    public MetadataException(int mdCode, String message) {
        super(message);
        this.mdCode = mdCode;
    }

    public MetadataException(int mdCode, String message, Throwable cause) {
        super(message, cause);
        this.mdCode = mdCode;
    }

    public int getMdCode() {
        return mdCode;
    }
}
