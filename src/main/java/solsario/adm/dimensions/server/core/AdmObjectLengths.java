package solsario.adm.dimensions.server.core;

/**
 * The lengths of object types.
 */
interface AdmObjectLengths
{
    /**
     * This interface is package-private, so only solsario.adm.dimensions.server.core can see it. Its
     * members are inlined compile-time constants. Many repeat AdmDmLengths values as separate
     * literals, so changing one interface does not change the other.
     */
    int OBJ_L_PRODUCT = 10;                 // Max. length of a Dimensions product name.
    int OBJ_L_ID = 128;                     // Max. length of an object name.
    int OBJ_L_CHDOC_ID = 32;                // Max. length of a change document name.
    int OBJ_L_VARIANT = 128;                // Max. length of a variant name.
    int OBJ_L_ITEM_TYPE = 10;               // Max. length of the name of the item type.
    int OBJ_L_TYPE_NAME = 25;               // Max. length of a type name.
    int OBJ_L_REVISION = 128;               // Max. length of a revision die string
    int OBJ_L_DESCRIPTION = 240;            // Max. length of the description string of a Dimensions object.
    int OBJ_L_CATEGORY = 25;                // Max. length of a category string.
    int OBJ_L_CATEGORY_DESC = 80;           // Max. length of a category description.
    int OBJ_L_FORMAT = 25;                  // Max. length of a Dimensions object format string.
    int OBJ_L_USER = 64;                    // Max. length of a Dimensions user name.
    int OBJ_L_PASSWORD = 32;                // Max. length of a password.
    int OBJ_L_RELNAME = 25;                 // Max. length of a relation name.
    int OBJ_L_TYPE_OF_REL = 10;             // Max. length of a relation type.
    int OBJ_L_STATUS = 25;                  // Max. length of a status string.
    int OBJ_L_DATE_TIME = 25;               // Max. length of a DateTime string.
    int OBJ_L_DATE = 20;                    // Max. length of a Date string.
    int OBJ_L_LIFECYCLE = 25;               // Max. length of the name of the lifecycle.
    /**
     * These four limits are each the literal 25. In AdmDmLengths the matching three follow the
     * report file limit, so a change there does not reach them.
     */
    int OBJ_L_LIFECYCLE_IMAGE_ID = 25;      // Max. length of the lifecycle image name.
    int OBJ_L_REPORT_FILE_ID = 25;          // Max. length of the report file name.
    int OBJ_L_REPORT_DEF_ID = 25;           // Max. length of the report definition name.
    int OBJ_L_USER_LIST_ID = 32;            // Max. length of the user list name.
    int OBJ_L_REPL_CONFIG_ID = 25;          // Max. length of the replication configuration name.
    int OBJ_L_PART_NO = 10;                 // Max. length of a part number.
    /**
     * This is the literal 15 (OBJ_L_PART_NO 10 + 5), not an expression. Changing OBJ_L_PART_NO
     * leaves it at 15.
     */
    int OBJ_L_LOCAL_NO = 15;                // Max. length of a local no. of a part.   // L_PART_NO + 5
    int OBJ_L_PART_ID = 128;                // Max. length of a part.
    int OBJ_L_FILENAME = 240;               // Max. length of an OS filename.
    int OBJ_L_DIRPATH = 256;                // Max. length of an OS path.
    int OBJ_L_PATHNAME = 1024;              // Max. length of an OS path including a file name.
    int OBJ_L_RELSUBDIR = 255;              // Max. length of a release subdir.
    int OBJ_L_OSPROTECT = 25;               // Max. length of a object's protection on the OS mode description.
    int OBJ_L_USER_FULLNAME = 50;           // Max. length of a user full name.
    int OBJ_L_GROUP_ID = 25;                // Max. length of a group ID.
    /**
     * OBJ_L_SITE is 25, while OBJ_L_SITE_ID and DM_L_SITE_ID are 240. The two site limits are not
     * interchangeable.
     */
    int OBJ_L_SITE = 25;                    // Max. length of a site name.
    int OBJ_L_DEPARTMENT = 10;              // Max. length of a department name.
    int OBJ_L_PHONENO = 25;                 // Max. length of a phone number.
    int OBJ_L_ATTR_VARNAME = 25;            // Max. length of an attribute name.
    int OBJ_L_ATTR_PROMPT = 50;             // Max. length of an attribute prompt.
    int OBJ_L_ATTR_HELPMESS = 80;           // Max. length of an attribute help message.
    int OBJ_L_ATTR_LENGTH = 2000;           // Max. length of an attibute value.
    int OBJ_L_ATTR_DEFVALUE = 256;          // Max. length of a default value attribute.
    int OBJ_L_ATTR_BLOCK_ID = 25;               // Max. length of attribute block name.
    int OBJ_L_ATTR_VAL_GROUP_NAME = 25;         // Max. length of attribute value group name.
    int OBJ_L_ATTR_REL_DATE = 4;                // Max. length of a relation date attribute.                                // napr. YYYY
    int OBJ_L_ROLENAME = 25;                // Max. length of a role name.
    int OBJ_L_PHASE = 10;                   // Max. length of the my_phase name.
    int OBJ_L_CUSTOMER = 25;                // Max. length of the customer name.
    int OBJ_L_COMMENT = 2000;               // Max. length of a comment string.
    int OBJ_L_SENDERID = 25;                // Max. length of the sender name.
    int OBJ_L_BRANCH = 25;                  // Max. length of a Dimensions branch name.
    int OBJ_L_LOCATION = 80;                // Max. length of a location.
    int OBJ_L_TEMPLATE = 25;               // Max. length of the template name.
    /**
     * This 128 and OBJ_L_TEMPLATE_NAME's 255 carry the same description but are separate limits. A
     * name of 129 to 255 characters passes only the larger one.
     */
    int OBJ_L_INCTEMPLATE = 128;               // Max. length of a template name including a path to the document API.
    int OBJ_L_URL = 1024;                   // Max. length of a URL string.
    int OBJ_L_TEMPLATE_NAME = 255;           // Max. length of a template name including a path to the document API.
    int OBJ_L_OPTIONS = 1000;                 // Max. length of the options string.
    int OBJ_L_IDM_TOOL_NAME = 1024;           // Max. length of the Directory Manager string.
    int OBJ_L_NODE_NAME = 127;             // Max. length of the node name.
    int OBJ_L_OPSYS = 5;                    // Max. length of the OS type.
    int OBJ_L_OPSYS_DESC = 10;              // Max. length of the OS type description.
    int OBJ_L_OPSYS_CASE = 10;              // Max. length of the OS filename case.
    int OBJ_L_EDITOR = 25;                  // Max. length of a editor name.
    int OBJ_L_DBTABLESPACE = 31;            // Max. length of a database tablespace name.
    int OBJ_L_DBDATABASE = 31;              // Max. length of a database name.
    int OBJ_L_DBPASSWD = 31;                // Max. length of a database password.
    int OBJ_L_DBINCRSIZE = 20;              // Max. length of a database increase size value.
    int OBJ_L_ARCHIVE_ID = 60;                  // Max. length of an archive filename.
    int OBJ_L_VOLUME_ID = 15;               // Max. length of a volume name.
    int OBJ_L_DEVICE = 128;                 // Max. length of a removable storage device specification.
    int OBJ_L_TAPE_LABEL = 15;              // Max. length of a tape label.
    int OBJ_L_RELEASE_SUB_DIR = 50;         // Max. length of a release subdir name.
    /**
     * This is the literal 25, whereas DM_L_VALID_SET_ID follows DM_L_ROLE. A change to the role
     * name length reaches only AdmDmLengths.
     */
    int OBJ_L_VALID_SET_ID = 25; // Max. length of the Valid Sets ID string.
    /**
     * As in AdmDmLengths, the Valid Set value limit depends on the database: 2000 here, 1000 for
     * UDB and MSSQL.
     */
    int OBJ_L_VALID_SET_VALUE_ORACLE = 2000; // Max. length of a Valid Set value ORACLE.
    int OBJ_L_VALID_SET_VALUE_UDB = 1000; // Max. length of a Valid Set value UDB.
    int OBJ_L_VALID_SET_VALUE_MSSQL = 1000; // Max. length of a Valid Set value MSSQL.
    /**
     * The comment on the line below describes this constant. Its 240 matches DM_L_SITE_ID.
     */
    int OBJ_L_SITE_ID = 240;
    // Max. length of a site id.
}
