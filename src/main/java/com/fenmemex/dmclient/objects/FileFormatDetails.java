package com.fenmemex.dmclient.objects;

/**
 * FileFormatDetails class implements the interface DimensionsObjectDetails.
 * An instance of this class can be passed as an argument in many of the object
 * creation methods of the Connection class.
 **/
public class FileFormatDetails implements DimensionsObjectDetails
{

  /**
   *  Default Constructor for FileFormatDetails.
   */
  public FileFormatDetails()
  {
  }

  /**
   *  Constructor for FileFormatDetails. 
   *
   *  @param name - the name of the file format under creation.
   *  @param type - the type of the file format under creation.
   *  @param mimeType - a MIME type as defined by RFC 2045 for this file format.
   *  @param description - a description of this file format.
   *
   **/
    public FileFormatDetails( String name,
                              FileFormatType type,
                              String mimeType,
                              String description,
                              int compressionLevel,
                              boolean deltaCompressionStatus)

    {
      // Every value goes through its setter, so the name is uppercased and a null name throws
      // NullPointerException.
      setName( name );
      setType( type );
      setMimeType( mimeType );
      setDescription( description );
      setCompressionLevel( compressionLevel );
      setDeltaCompressionStatus( deltaCompressionStatus );
    }

  /**
   *  Constructor for FileFormatDetails. 
   *
   * @param format - the file format object used to populate this instance.
   * 
   * @throws NullPointerException - if format is null.
   **/
  public FileFormatDetails(FileFormat format)
  {
    // This check makes a null format fail with a clear message before any getter is called.
    if (format==null)
       throw new NullPointerException("Error: format is null.");
    // The values are copied from the format one by one, and setName uppercases the name again.
    setName(format.getName());
    setType(format.getType());
    setMimeType(format.getMimeType());
    setDescription(format.getDescription());
    setCompressionLevel(format.getCompressionLevel());
    setDeltaCompressionStatus(format.getDeltaCompressionStatus());
  }

  /**
   * Returns the name of this FileFormatDetails.
   *
   * @return name - the name of the file format.
   **/
  public String getName()
  {
    return name;
  }

  /**
   * Sets the name of this FileFormatDetails.
   * <p>Note: the name of this FileFormatDetails is internally normalized to uppercase.
   *
   * @throws NullPointerException - if name is null.
   *
   * @param name - the name of the file format.
   **/
  public void setName( String name )
  {
     if ( name == null )
     {
        throw new NullPointerException("Error: name is null");
     }
     
     // The name is uppercased but not trimmed, so "txt " is stored as "TXT ".
     this.name = name.toUpperCase();
  }

  /**
   * Returns the type of this FileFormatDetails.
   *
   * @return type - the file format type.
   **/
  public FileFormatType getType()
  {
    return type;
  }

  /**
   * Sets the type of this FileFormatDetails.
   *
   * @param type - the file format type.
   **/
  public void setType( FileFormatType type )
  {
    // Type, MIME type and description are stored without null checks.
    this.type = type;
  }

  /**
   * Returns the MIME type this FileFormatDetails..
   *
   * @return the MIME type as specified by RFC 2045.
   **/
  public String getMimeType()
  {
    return mimeType;
  }

  /**
   * Sets the MIME type of this FileFormatDetails.
   *
   * @param mimeType
   **/
  public void setMimeType( String mimeType )
  {
    this.mimeType = mimeType;
  }

  /**
   * Returns the description of this FileFormatDetails.
   *
   * @return description - the description of the file format.
   **/
  public String getDescription()
  {
    return description;
  }

    /**
     * Sets the description of this FileFormatDetails.
     *
     * @param description - the description of the file format.
     **/
    public void setDescription( String description )
    {
        this.description = description;
    }

    /**
     * Returns the compression level for the file format.
     * @return The Compression level.
     */
    public int getCompressionLevel()
    {
      return compressionLevel;
    }

    /**
     * Sets the compression level for the file format.
     * @param compressionLevel The compression level.
     */
    public void setCompressionLevel(int compressionLevel)
    {
      // The level is stored as given, and no range is checked here.
      this.compressionLevel = compressionLevel;
    }

    /**
     * Returns the delta compression for the file format.
     * @return true - if delta compression status is enabled.
     *         false - if delta compression status is disabled.
     */
    public boolean getDeltaCompressionStatus()
    {
      return deltaCompressionStatus;
    }

    /**
     * Sets the delta compression for the file format.
     * @param deltaCompressionStatus The delta compression status.
     */
    public void setDeltaCompressionStatus(boolean deltaCompressionStatus)
    {
      this.deltaCompressionStatus = deltaCompressionStatus;
    }

    //Instance variables
    private String name;
    /**
     * With the no-arg constructor every field keeps its Java default: null name, type, MIME type
     * and description, level 0 and delta compression off.
     */
    private FileFormatType type;
    private String mimeType;
    private String description;
    private int compressionLevel;
    private boolean deltaCompressionStatus;

}
