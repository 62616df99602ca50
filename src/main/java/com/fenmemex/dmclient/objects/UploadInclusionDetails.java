package com.fenmemex.dmclient.objects;

/**
 * Contains information about an Dimensions UploadInclusion which can be set and
 * viewed. Use the UploadInclusion.getDetails() method to obtain the details of
 * an existing UploadInclusion. Use this object when you are performing the
 * following operations: - create an UploadInclusion - get the details of an
 * existing UploadInclusion - save any changes made to an UploadInclusion's
 * details
 */
public class UploadInclusionDetails implements DimensionsObjectDetails {
    private String fileName = null;

    private String dataFormat = null;

    private String itemType = null;

    private String designPart = null;

    /**
     * Stays -1 unless setSeqNo or the UploadInclusion constructor sets it. The pattern
     * constructors leave it at -1.
     */
    private long seqNo = -1;

    /**
     * Stays null unless the five-argument constructor or setExclusion sets it.
     */
    private String exclusion = null;
    
    /**
     * Default constructor.
     */
    public UploadInclusionDetails() {
        // Nothing
    }

    /**
     * Constructor.
     *
     * @param fileNamePattern
     * @param dataFormat
     * @param itemType
     * @param designPart
     */
    public UploadInclusionDetails(String fileNamePattern, String dataFormat,
            String itemType, String designPart) {
        // No validation is done: any of these values may be null, and they are stored without
        // trimming or case change.
        this.fileName = fileNamePattern;
        this.dataFormat = dataFormat;
        this.itemType = itemType;
        this.designPart = designPart;
    }

    /**
     * Constructor.
     *
     * @param fileNamePattern
     * @param dataFormat
     * @param itemType
     * @param designPart
     * @param exclusion
     */
    public UploadInclusionDetails(String fileNamePattern, String dataFormat,
            String itemType, String designPart, String exclusion) {
        this.fileName = fileNamePattern;
        this.dataFormat = dataFormat;
        this.itemType = itemType;
        this.designPart = designPart;
        this.exclusion = exclusion;
    }
    
    /**
     * Constructs new details object from a upload inclusion definition.
     *
     * @param inc
     *            upload inclusion definition to be used
     */
    public UploadInclusionDetails(UploadInclusion inc) {
        // Fails at once with a clear message, before any getter is called on a null inclusion.
        if (inc == null) {
            throw new NullPointerException("Error: upload inclusion is null");
        }
        // The inclusion's name becomes the file name pattern. All six fields are copied, including
        // seqNo and exclusion.
        setFileName(inc.getName());
        setDataFormat(inc.getDataFormat());
        setItemType(inc.getItemType());
        setDesignPart(inc.getDesignPart());
        setSeqNo(inc.getSeqNo());
        setExclusion(inc.getExclusion());
    }

    /**
     * Returns the data format.
     *
     * @return data format
     */
    public String getDataFormat() {
        return this.dataFormat;
    }

    /**
     * Sets the data format.
     *
     * @param dataFormat
     *            data format
     */
    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    /**
     * Returns the design part name.
     *
     * @return design part
     */
    public String getDesignPart() {
        return this.designPart;
    }

    /**
     * Sets the design part name.
     *
     * @param designPart
     *            design part
     */
    public void setDesignPart(String designPart) {
        this.designPart = designPart;
    }

    /**
     * Returns the filename inclusion pattern.
     *
     * @return file name pattern
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * Sets the filename inclusion pattern.
     *
     * @param fileNamePattern
     *            filename pattern
     */
    public void setFileName(String fileNamePattern) {
        // Stored verbatim under fileName, which getFileName returns as the inclusion pattern.
        this.fileName = fileNamePattern;
    }

    /**
     * Returns the itemType name.
     *
     * @return item type
     */
    public String getItemType() {
        return this.itemType;
    }

    /**
     * Sets the itemType name.
     *
     * @param itemType
     *            item type
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the sequence position.
     *
     * @return sequence position to be used during initialization.
     */
    public long getSeqNo() {
        return this.seqNo;
    }

    /**
     * Sets the sequence position.
     *
     * @param seq
     *            sequence position
     */
    public void setSeqNo(long seq) {
        this.seqNo = seq;
    }

    /**
     * Returns the exclusion file pattern.
     *
     * @return exclusion file pattern
     */
    public String getExclusion() {
        return this.exclusion;
    }

    /**
     * Sets the exclusion file pattern.
     *
     * @param exclusion
     *            exclusion file pattern
     */
    public void setExclusion(String exclusion) {
        this.exclusion = exclusion;
    }

} // end class UploadInclusionDetails
