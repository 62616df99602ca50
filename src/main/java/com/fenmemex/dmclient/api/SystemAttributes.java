package com.fenmemex.dmclient.api;

/**
 * These values are compile-time constants that get inlined into calling classes. Changing a number
 * therefore only takes effect in callers once they are recompiled.
 */
public class SystemAttributes {
    /**
     * System attribute ids lie in the range from -5999 to -1 inclusive.
     */
    static final int MAX_SYSTEM_ATTRIBUTE = -1;
    static final int MIN_SYSTEM_ATTRIBUTE = -5999;

    /**
     * id attribute.
     */
    public static final int OBJECT_ID = -1101;

    /**
     * Dimensions specification attribute.
     */
    public static final int OBJECT_SPEC = -1102;

    /**
     * Dimensions object unique id.
     */
    public static final int OBJECT_SPEC_UID = -1103;

    /**
     * The date than object has been created.
     */
    public static final int CREATION_DATE = -1201;

    /**
     * The user, who created the object
     */
    public static final int CREATION_USER = -1202;

    /**
     * The date than object has been last updated.
     */
    public static final int LAST_UPDATED_DATE = -1301;

    /**
     * The user , who last updated the object
     */
    public static final int LAST_UPDATED_USER = -1302;

    /**
     * The UTC date of last modified of the file.
     */
    public static final int UTC_MODIFIED_DATE = -1303 ;

    /**
     * Ids are grouped by their hundreds and thousands digits, but declaration order does not
     * follow numeric order. Check the whole class for duplicates before adding a value.
     */
    public static final int LAST_ACTIONED_DATE = -1401;

    public static final int AUTHORIZATION_POINT_INFO = -1501;

    /**
     * The name of the current status.
     */
    public static final int STATUS = -1502;

    /**
     * The name of the next state that an object will be enter.
     */
    public static final int NEXT_STATUS = -1504;

    /**
     * The list of next states that an object can enter.
     */
    public static final int NEXT_STATES = -1505;

    /**
     * Numbered between STATUS (-1502) and NEXT_STATUS (-1504), although it is declared after both.
     */
    public static final int STAGE = -1503;

    /**
     * Title of  the object
     */
    public static final int TITLE = 1;

    /**
     * The full description of object
     */
    public static final int DESCRIPTION = -1601;

    public static final int CM_PHASE = -1602;

    public static final int PRODUCT_NAME = -1606;

    public static final int OWNER_SITE = -1608;

    public static final int CATEGORY = -1609;

    public static final int LIFECYCLE = -1611;

    /**
     * The sequence number attached to the object. This is
     * maintained by the CM workflow process. Read-only attribute.
     */
    public static final int NUMBER = -1612;

    public static final int DELEGATED_OWNER_SITE = -1613;

    /**
     * MIME type for project , read-only attribute.
     */
    public static final int MIME_TYPE = -1617;

    public static final int PROJECT = -1618;

    public static final int ATTACH_FILE_LENGTH = -1701;

    public static final int ATTACH_DESCRIPTION = -1702;

    public static final int ATTACH_MIME_TYPE = -1703;

    public static final int ITEMFILE_FILENAME = -1801;

    public static final int ITEMFILE_DIR = -1802;

    public static final int REVISION = -1803;

    public static final int IS_LATEST_REV  = -1804;
    /**
     * Belongs to the -18xx series, next after -1814, despite being declared beside IS_LATEST_REV.
     */
    public static final int IS_LATEST_REVFV  = -1815;
    

    /**
     * Indicates whether the file is extracted or not.
     */
    public static final int IS_EXTRACTED  = -1805;

    public static final int FULL_PATH_NAME = -1806;

    public static final int REVISION_COMMENT = -1807;
    
    /**
     * The variant of the library item file.
     */
    public static final int VARIANT = -1808;
    
    /**
     * The file version of the library item file.
     */
    public static final int FILE_VERSION = -1809;
    
    /**
     * Indicates whether the checksum of the file is fetched or not.
     */
    public static final int FETCH_CHECKSUM = -1810 ;
    
    public static final int FETCH_FILELENGTH = -1811;
    
    
    public static final int LIB_CHECKSUM = -1812;
    
    public static final int LIB_FETCHSIZE = -1813;
    
    public static final int ITEM_FORMAT = -1814;

    public static final int PREVIOUS_REVISION = -1816;
    
    public static final int BASELINE_TEMPLATE_NAME = -1901;

    public static final int BASELINE_CREATION_MECHANISM =  -1902 ;

    /**
     * Part of the -16xx series, although it is declared among the baseline ids.
     */
    public static final int TYPE_NAME = -1607;
    
    public static final int DEFAULT_PART  = -1903;
    
    public static final int BASELINE_FLAGS = -1904;
    
    public static final int BASELINE_FLAG_DML = -1905;

    public static final int CHANGE_SET_REPOSITORY_FOLDER = -1906;

    public static final int CHANGE_SET_FROM_DATE = -1907;

    public static final int CHANGE_SET_TO_DATE = -1908;

    public static final int CHANGE_SET_FILTER_STRING = -1909;

    public static final int CHANGE_SET_COLUMN = -1910;

    public static final int CHANGE_SET_COLUMN_USERNAME = -1911;

    public static final int CHANGE_SET_COLUMN_DATETIME = -1912;

    public static final int CHANGE_SET_COLUMN_COMMENT = -1913;

    public static final int CHANGE_SET_STEPS_COLUMN_DIRPATH = -1914;

    public static final int CHANGE_SET_STEPS_COLUMN_REVISION = -1915;

    public static final int CHANGE_SET_STEPS_COLUMN_OBJ_ID = -1916;

    public static final int CHANGE_SET_STEPS_COLUMN_TYPE_UID = -1917;

    public static final int CHANGE_SET_STEPS_ATTRIBUTE_TREE_VERSION = -1918;

    public static final int CHANGE_SET_STEPS_ATTRIBUTE_CHANGESET_TYPE = -1919;
    
    /**
     * Outside the four-digit series used by most ids, but still within the system range.
     */
    public static final int OBJECT_UID = -11;

    /**
     * Username of the owner of the locked item.
     */
    public static final int LOCKED_USER = -223;

    public static final int LOCKED_DATE  = -224;

    /**
     * Access mode of the object.
     */
    public static final int BASELINE_MODE  = -301;

    public static final int PROJECT_CM_RULES_USAGE = -911;

    public static final int USER_PRIVILEGE = -5197;
    

    /**
     * -506 email attribute.
     */
    public static final int EMAIL = -506;

    /**
     * -501 user full attribute.
     */
    public static final int USER_FULL_NAME = -501;
    
    /**
     * -1000 lock information status
     */
    public static final int IS_LOCKED = -1000;

    /**
     * IDE dm_tag
     */
    public static final int IDE_TAG = -5256;
    /**
     * This is for attribute IDE_PROJECT_NAME.
     */
    public static final int IDE_PROJECT_NAME = -5257;
    /**
     * This is for attribute IDE_DM_UID.
     */
    public static final int IDE_DM_UID = -5258;
    /**
     * This is for attribute IDE_INITIAL.
     */
    public static final int IDE_INITIAL = -5259;

    /**
     * This is for attribute DEFAULT_REQUEST.
     * Integer
     */
    public static final int DEFAULT_REQUEST = -5260;

    /**
     * This is for attribute DEFAULT_BRANCH.
     * Integer
     * Current default branch
     */
    public static final int DEFAULT_BRANCH = -5261;
    /**
     * This is for attribute VISIBLE.
     * BOOLEAN
     * If true, then this area appear in select area dialog
     */
    public static final int VISIBLE = -5262;
    /**
     * This is for attribute LIB_CACHE_AREA.
     * String
     * Private cache area in the library. Relative in relation to dm_directory for library
     */
    public static final int LIB_CACHE_AREA = -5263;
    /**
     * This is for attribute AREA_NETNODE_NAME.
     * This attribute is used by local DM
     */
    public static final int AREA_NETNODE_NAME = -5218;
    /**
     * This is for attribute AREA_DIRECTORY.
     * This attribute is used by local DM
     */
    public static final int AREA_DIRECTORY  = -5219;

    /**
     * The four WSET_IS_* flags use consecutive ids from -914 to -917.
     */
    public static final int WSET_IS_STREAM = -914;

    public static final int WSET_IS_TOPIC = -915;

    public static final int WSET_IS_VISIBLE = -916;

    public static final int WSET_IS_SHELF = -917;

    /**
     * Enforcement rules for the workset (ENFORCE_REV, ENFORCE_REV_TITLE, ENFORCE_NONE).
     */
    public static final int WSET_IS_ENFORCED_REV = -902;

    /**
     * carriage control parameter.
     */
    public static final int WSET_PATH_CONTROL = -912;

    /**
     * deploy method parameter.
     * @deprecated
     */
    @Deprecated
    public static final int WSET_DEPLOY_METHOD = -913;

    /**
     * The attribute denote to baseline (either public or private).
     */
    public static final int WSET_IS_BRANCH = -5212;


    /**
     * The attribute denote to the attribute IS_COPY_ON_DEPLOY for development baseline.
     * 
     * @deprecated
     */
    @Deprecated
    public static final int WSET_IS_COPY_ON_DEPLOY = -5299;

    /**
     * The -5xxx ids are not contiguous, so the next value cannot be derived from its neighbours.
     */
    public static final int WSET_MAINLINE_SPEC = -5317;

    public static final int START_TIME =  -5338;
    
    /**
     * The attribute denotes the deployment model of development baseline.
     */
    public static final int WSET_DEPLOYMENT_MODEL = -5296;
    
    /**
     * The attribute denotes the deployment transfer method of the development baseline. 
     */
    public static final int WSET_DEPLOYMENT_TRANSFER = -5353;
    
    /**
     * The attribute that holds the version of the library file. 
     */
    public static final int ITEM_LIB_FILE_VERSION = -5370;
    

}
