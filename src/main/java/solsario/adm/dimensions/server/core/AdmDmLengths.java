package solsario.adm.dimensions.server.core;

/**
 * Every member is an implicitly public static final compile-time constant, so other classes get
 * the value copied in when they are compiled. After changing a value, recompile every class that
 * uses it.
 */
public interface AdmDmLengths
{
    // /////////////////////////////////////////////////////////////
    //                 C O M M O N   T Y P E S                    //
    // /////////////////////////////////////////////////////////////

    int DM_L_PRODUCT_ID = 10; // Max. length of a Dimensions product name.
    int DM_L_ID = 128; // Max. length of an object name.
    int DM_L_VARIANT = 128; // Max. length of a variant.
    int DM_L_PCS = 128; // Max. length of a project control string.
    int DM_L_ITEM_TYPE = 10; // Max. length of the name of the item type.
    int DM_L_REVISION = 128; // Max. length of a revision die string.
    int DM_L_DESCRIPTION = 240; // Max. length of the description string of a Dimensions object.
    int DM_L_CATEGORY = 25; // Max. length of a category string.
    int DM_L_FORMAT = 25; // Max. length of a Dimensions object format string.
    int DM_L_USER = 64; // Max. length of a Dimensions user name.
    int DM_L_PASSWORD = 32; // Max. length of a password.
    int DM_L_RELNAME = 25; // Max. length of a relation name.
    int DM_L_STATUS = 25; // Max. length of a status string.
    int DM_L_DATE_TIME = 25; // Max. length of a DateTime string.
    int DM_L_PART_NO = 10; // Max. length of a part number.
    /**
     * This is the literal 15 (DM_L_PART_NO 10 + 5), not an expression, so changing DM_L_PART_NO
     * does not move it. Update both by hand.
     */
    int DM_L_LOCAL_NO = 15; // Max. length of a local no. of a part.   // L_PART_NO + 5
    int DM_L_FILENAME = 240; // Max. length of an OS filename.
    int DM_L_DIRPATH = 256; // Max. length of an OS path.
    int DM_L_PATHNAME = 1024; // Max. length of an OS path including a file name.
    int DM_L_TYPE_NAME = 25; // Max. length of a type name.
    int DM_L_CD_ID = 32; // Max. length of a change document name.
    int DM_L_CD_ATTR_VARIABLE = 25; // Max. length of a change document attribute name.
    int DM_L_CD_ATTR_PROMPT = 50; // Max. length of a prompt for a change document attribute.
    int DM_L_ROLE = 25; // Max. length of the name of the user role.
    int DM_L_PHASE = 10; // Max. length of the name of the Dimensions project phase.
    int DM_L_RELEASE = 128; // Max. length of the product release name.
    int DM_L_RELEASE_SUB_DIR = 50; // Max. length of the release subdir name.
    int DM_L_CUSTOMER = 25; // Max. length of the customer name.
    int DM_L_REMARK = 2000; // Max. length of the remark.
    int DM_L_COMMENT = 2000; // Max. length of a comment string.
    int DM_L_SENDER_ID = 25; // Max. length of the sender name.
    int DM_L_BRANCH_ID = 25; // Max. length of a Dimensions branch name.
    int DM_L_ATTR_VARIABLE = 25; // Max. length of the attribute name.                                                      // napr. THIS_RELNAME
    int DM_L_ATTR_PROMPT = 50; // Max. length of the prompt string of the attribute.
    int DM_L_ATTR_HELP_MESS = 80; // Max. length of the help string of the attribute.
    int DM_L_ATTR_VALUE_MAX_LEN = 2000; // Max. length of the attribute value.
    int DM_L_ATTR_DEFAULT_VAL = 256;
    // The max.length of a default value attribute.
    int DM_L_ATTR_BLOCK_ID = 25; // Max. length of the attribute block name.
    int DM_L_ATTR_VAL_GROUP_NAME = 25; // Max. length of the attribute value group name.
    int DM_L_USER_FULLNAME = 50; // Max. length of the user full name..
    /**
     * Four characters, enough for a four-digit YYYY year.
     */
    int DM_L_ATTR_REL_DATE = 4; // Max. length of a relation date attribute.                              // YYYY
    /**
     * Follows DM_L_ROLE, so it is 25 and changes whenever the role name length changes.
     */
    int DM_L_VALID_SET_ID = DM_L_ROLE; // Max. length of the Valid Sets ID string.
    /**
     * Valid Set value limits differ per database: 2000 here, 1000 for UDB and MSSQL. A value of
     * 1001 to 2000 characters fits this limit but not the other two.
     */
    int DM_L_VALID_SET_VALUE_ORACLE = 2000; // Max. length of a Valid Set value ORACLE.
    int DM_L_VALID_SET_VALUE_UDB = 1000; // Max. length of a Valid Set value UDB.
    int DM_L_VALID_SET_VALUE_MSSQL = 1000; // Max. length of a Valid Set value MSSQL.
    int DM_L_NODE_NAME = 127; // Max. length of the node name.
    int DM_L_SITE_ID = 240; // Max. length of the site name.
    int DM_L_URL = 1024; // Max. length of a URL string.
    int DM_L_TEMPLATE_NAME = 255; // Max. length of a template name including a path to the document API.
    int DM_L_BUILD_OPTIONS = 2000; // Max. length of the build options string.
    int DM_L_OPTIONS = 1000; // Max. length of the options string.
    int DM_L_PART_ID = 128; // Max. length of the part Id string.
    int DM_L_REPORT_FILE_ID = 25; // Max. length of the object name.
    /**
     * This, DM_L_LIFECYCLE_IMAGE_ID and DM_L_REPL_CONFIG_ID all follow DM_L_REPORT_FILE_ID, so
     * changing that 25 changes all four limits.
     */
    int DM_L_REPORT_DEF_ID = DM_L_REPORT_FILE_ID; // Max. length of the object name.
    int DM_L_TEMPLATE = 25; // Max. length of the template name.
    int DM_L_DBDATABASE = 31; // Max. length of the database name.
    int DM_L_USER_LIST_ID = 32; // Max. length of the name.
    int DM_L_LIFECYCLE = 25; // Max. length of the name of the lifecycle.
    int DM_L_LIFECYCLE_IMAGE_ID = DM_L_REPORT_FILE_ID; // Max. length of the lifecycle image name.
    int DM_L_REPL_CONFIG_ID = DM_L_REPORT_FILE_ID; // Max. length of the replication configuration name.
    int DM_L_GROUP_ID = 25; // Max. length of the group ID string.
    int DM_L_IDM_TOOL_NAME = 1024; // Max. length of the Directory Manager string.
}
