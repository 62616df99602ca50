package solsario.adm.dimensions.server.core;

/**
 ** Defines for parameter options for VRS.
 **
 */
public final class VrsOptions
{
    /*=============*
     * OPTIONS
     *=============*/

    /**
     * Include streams
     * <p>
     *
     */
    public static final int INCLUDE_STREAMS =        0x1;

    /**
    * Include projects
    * <p>
    *
    */
    public static final int INCLUDE_PROJECTS =       0x2;

    /**
    * Include baselines
    * <p>
    *
    */
    public static final int INCLUDE_BASELINES =      0x4;

    /**
     * Include streams + projects + baselines
     * <p>
     *
     */
    public static final int INCLUDE_ALL =              INCLUDE_STREAMS | INCLUDE_PROJECTS | INCLUDE_BASELINES;


    /**
     * Include branches in a linkage list (associated with this project, 
     * ancestor or child) 
     *
     */
    public static final int LINKTYPE_INCLUDE_BRANCHES =           0x1;

     /**
     * Include merges in a linkage list (associated with this project, ancestor
     * or child).  This will include both fullmerge and partial merge.
     *
     */
    public static final int LINKTYPE_INCLUDE_MERGES =           0x2;

     /**
     * Include request merges in a linkage list (associated with this 
     * project, ancestor or child) 
     *
     */
     public static final int LINKTYPE_INCLUDE_REQUEST_MERGES =           0x4;

     /**
     * Include branches + merges + request merges in a linkage list
     * (associated with this project, ancestor or child) 
     *
     */
     public static final int LINKTYPE_INCLUDE_ALL =     
                                 LINKTYPE_INCLUDE_BRANCHES |  
                                 LINKTYPE_INCLUDE_MERGES |
                                 LINKTYPE_INCLUDE_REQUEST_MERGES;


    /**
    * Extract path statuses, knowing whether the
    * file/directory is Extracted by you or not.
    * <p>
    *
    */
    public static final int PATH_STATUS_SKIP_EXTRACTED = 0x01;


    /**
    * Include files when obtaining the VersionFiles.
    * <p>
    *
    */
    public static final int VERSIONFILE_INCLUDE_FILES =  0x01;

     /**
     * Include directories when obtaining the VersionFiles.
     * <p>
     *
     */
     public static final int VERSIONFILE_INCLUDE_DIRS =  0x02;

    /**
    * Recursive
    *  
    *
    */
    public static final int VERSIONFILE_RECURSIVE =     0x04;

    /**
    * Include files extracted
    *
    * Only files extracted will be returned, recursively 
    * including parents
    *
    */
    public static final int VERSIONFILE_INCLUDE_EXTRACTED = 0x08;


     /**
     * 
     * Include files + directories
     */
    public static final int VERSIONFILE_INCLUDE_ALL =
                             VERSIONFILE_INCLUDE_FILES | 
                             VERSIONFILE_INCLUDE_DIRS;



    /**
    *
    * Include content related changesets.
    *
    */

    public static final int INCLUDE_CONTENT_CHANGESET_TYPES = 0x01;

    /**
     *
     * Include property related changesets.
     *
     */

    public static final int INCLUDE_PROPERTY_CHANGESET_TYPES = 0x02;

     /**
     *
     * Include branch related changesets.
     *
     */

    public static final int INCLUDE_BRANCHMERGE_CHANGESET_TYPES = 0x04;

    /**
     *
     * Include promotion changesets.
     *
     */
    public static final int INCLUDE_PROMOTION_CHANGESET_TYPES = 0x08;

    /**
     *
     * Include shelve changesets.
     *
     */
    public static final int INCLUDE_SHELF_CHANGESET_TYPES = 0x10;

    /**
     *
     * Include Undo changesets.
     *
     */
    public static final int INCLUDE_UNDO_CHANGESET_TYPES = 0x20;
    
    /**
     * Include all changesets.
     *
     */
    public static final int INCLUDE_ALL_CHANGESET_TYPES = (INCLUDE_CONTENT_CHANGESET_TYPES )
                                                        | (INCLUDE_PROPERTY_CHANGESET_TYPES )
                                                        | (INCLUDE_BRANCHMERGE_CHANGESET_TYPES )
                                                        | (INCLUDE_PROMOTION_CHANGESET_TYPES )
                                                        | (INCLUDE_SHELF_CHANGESET_TYPES )
                                                        | (INCLUDE_UNDO_CHANGESET_TYPES );

}
