package solsario.adm.dimensions.server.core;

public class Constants {

/***
 **** General return codes
 */
public final static int PCMS_OK                      =  1;
/**
 * Only PCMS_OK is positive. PCMS_ERROR is nonzero, so a test that takes any nonzero result as
 * success also accepts errors; compare with PCMS_OK.
 */
public final static int PCMS_FAIL                    =  0;
public final static int PCMS_ERROR                   = -1;

/**
 * Same value as PCMS_ERROR and INVALID_CLASS, so -1 alone cannot show which of these is meant.
 */
public final static int INVALID_UID                  = -1;
public final static int INVALID_OBJTYPE              = -1;

public final static String GLOBAL_PRODUCT            ="$GENERIC";
public final static String GLOBAL_ID                 ="$GLOBAL";
public final static int GLOBAL_WSET_UID              = 1;
/**
 * Equals GLOBAL_PRODUCT + ":" + GLOBAL_ID. Changing either of those requires changing this spec to
 * match.
 */
public final static String GLOBAL_WSET_SPEC          ="$GENERIC:$GLOBAL";
public final static int WSET_ROOT_UID                = 0;

public static final char DIRPATH_SEP                 = '/';

public final static String PCMS_SYS                   = "PCMS_SYS";

public static final int INVALID_CLASS      = -1;
public static final int PART_CLASS         = 1;
public static final int ITEM_CLASS         = 2;
public static final int BASEDB_CLASS       = 3;
public static final int BASELINE_CLASS     = 4;
public static final int BLOCK_CLASS        = 5;
public static final int USER_LIST_CLASS    = 6;
public static final int LIFECYCLE_CLASS    = 7;
public static final int CHDOC_CLASS        = 8;
public static final int PRODUCT_CLASS      = 12;
public static final int GROUP_CLASS        = 13;
public static final int ROLE_CLASS         = 14;
public static final int RELEASE_CLASS      = 16;
public static final int CUSTOMER_CLASS     = 32;
public static final int WORKSET_CLASS      = 64;
public static final int DIRECTORY_CLASS    = 128;
/**
 * 0xa0 is 160 and 0xa1 is 161.
 */
public static final int CM_WORKING_LIST_CLASS = 0xa0;
public static final int IDM_WORKING_LIST_CLASS = 0xa1;

public static final int USER_CLASS         = 256;

/**
 * Each type class is 1024 plus its object class: 1025 = 1024 + PART_CLASS, 1026 = 1024 +
 * ITEM_CLASS, 1032 = 1024 + CHDOC_CLASS (8).
 */
public static final int PART_TYPE_CLASS    = 1025;
public static final int ITEM_TYPE_CLASS    = 1026;
public static final int CHD_TYPE_CLASS     = 1032;

/**
 * 0x40000 is 262144, far above every other class code here.
 */
public static final int STREAM_CLASS       = 0x40000;

/***
 **** These flag values are used by APIs where flags control the
 **** return of multiple rulesets.
 */
public final static int ALL_RULES_FLAG               =  0x00;
/**
 * These are single bits that may be OR'd, e.g. SUCCESS_RULES_FLAG | FAILED_RULES_FLAG = 0x06.
 * ALL_RULES_FLAG is zero and carries no bit, so (flags & ALL_RULES_FLAG) is always 0; test for it
 * with == instead.
 */
public final static int FIRST_SUCCESS_RULE_FLAG      =  0x01;
public final static int SUCCESS_RULES_FLAG           =  0x02;
public final static int FAILED_RULES_FLAG            =  0x04;

public static final int BRANCH_CLASS       = 101;
/**
 * These relationship classes reuse the values 16, 32, 64 and 128 of RELEASE_CLASS, CUSTOMER_CLASS,
 * WORKSET_CLASS and DIRECTORY_CLASS. They also match RELTYPE_UID_AFFECTED, _IN_RESPONSE_TO, _INFO
 * and _DEPENDENT. A class value can only be read once it is known which set it comes from.
 */
public static final int AFFECT_REL_CLASS   = 16;
public static final int IN_RESPONSE_TO_REL_CLASS 	= 32;
public static final int INFO_REL_CLASS				= 64;
public static final int DEPENDENT_REL_CLASS			= 128;

/***
 **** The following values are used by valueFromId API to control
 **** matching of user defined attributes containing known objectnames.
 */

/* User defined attribute values that start with this character are not considered
   to be object names. */
public final static char NON_USER_DEF_ATTR_CHAR        = '-';
/* Length restrictions for attribute values matched against known object names.
   Longer values are not considered to be object names. */
public final static int USER_ATTR_MAX_LENGTH           = 1974;
/**
 * Must stay the decimal text of USER_ATTR_MAX_LENGTH. If the limit changes, change both lines
 * together, or the string and int forms disagree.
 */
public final static String USER_ATTR_MAX_LENGTH_STRING = "1974";

/***
 **** The following values are used by valueFromId API to get detail item
 **** of uid of a change document. It should have a different ID from
 **** that of Attribute details item ID.
 */
public final static int ALL_UID_BASELINE = 0;
public final static int ALL_UID_CHDOC    = 1;
public final static int ALL_UID_ITEM     = 2;
public final static int ALL_UID_PART     = 3;

/***
 **** This constant is returned as the value_uid for the "$ALL"
 **** value in the resultset of the valueFromId call.
 */
public static final String ALL_ATTRS        = "$ALL";
public static final String ALL_ROLE_ATTRS  = "$ALL_ROLE_SECTIONS";

public static final String ORIGINATOR      = "$ORIGINATOR";
public static final String TO_BE_DEFINED   = "$TO_BE_DEFINED";


/***
 **** constants for item flags.
 */
public final static int ITEM_MULTI_EXTRACT_ALLOWED    = 0x01;
/**
 * Item flags are single bits and can be combined, e.g. ITEM_MULTI_EXTRACT_ALLOWED |
 * ITEM_AUTOGENERATE_ID = 0x05.
 */
public final static int ITEM_COMMENT_MANDATORY        = 0x02;
public final static int ITEM_AUTOGENERATE_ID          = 0x04;

/***
 **** constants for item archive content types
 */
public final static int CONTENT_TYPE_TEXT             =  1;
public final static int CONTENT_TYPE_BINARY           =  2;
public final static int CONTENT_TYPE_VMS              =  3;
public final static int CONTENT_TYPE_MAC              =  4;
public final static int CONTENT_TYPE_NT               =  5;
public final static int CONTENT_TYPE_SPECIAL          =  6;

public final static String ARCHIVE_TYPE               = "Archive";
public final static String ARCHIVE_TYPE_TOKEN         = "Token";
public final static String ARCHIVE_TYPE_TRANSFER      = "Transfer";

public final static String ASSIGN_TYPE_CANDIDATE      = "CR";
public final static String ASSIGN_TYPE_REAL           = "R";

// BaselineInclusionMechanism mechanisms
//
public static final long BLINECRMECH_UID_NORMAL             = 1L;
public static final long BLINECRMECH_UID_REVISED            = 2L;
public static final long BLINECRMECH_UID_CUSTOMIZED         = 3L;
public static final long BLINECRMECH_UID_MERGED             = 4L;

// BaselineInclusionMechanism ids
//
public static final String BLINECRMECH_ID_NORMAL            = "Normal";
public static final String BLINECRMECH_ID_REVISED           = "Revised";
public static final String BLINECRMECH_ID_CUSTOMIZED        = "Customized";
public static final String BLINECRMECH_ID_MERGED            = "Merged";

//BaselineInclusionType identifiers
//
public static final String BLINET_ID_MERGED             = "MERGED";
/**
 * String comparison is case-sensitive, so "MERGED" and "REVISED" do not equal the mixed-case
 * BLINECRMECH ids "Merged" and "Revised".
 */
public static final String BLINET_ID_REVISED            = "REVISED";

// BaselineInclusionTypeRule tokens
//
public static final String BLINETR_GLOBAL                 = "*";

/**
 * Every min-status token starts with "*", which is also BLINETR_GLOBAL, so a prefix test on "*"
 * cannot tell them apart; compare whole strings.
 */
public static final String BLINETR_MINSTATUS_ALL          = "*ALL";
public static final String BLINETR_MINSTATUS_BUILT        = "*BUILT";
public static final String BLINETR_MINSTATUS_FINAL        = "*FINAL";
public static final String BLINETR_MINSTATUS_HIGHEST      = "*HIGHEST";
public static final String BLINETR_MINSTATUS_LATEST       = "*LATEST";
public static final String BLINETR_MINSTATUS_MADE_OF      = "*MADE_OF";

//  BaselineInclusionMode modes
//
public static final long BLINEMODE_UID_DESIGN               = 1L;
public static final long BLINEMODE_UID_RELEASE              = 2L;
public static final long BLINEMODE_UID_ARCHIVE              = 3L;

// BaselineInclusionMode identifiers
//
public static final String BLINEMODE_ID_DESIGN              = "Design";
public static final String BLINEMODE_ID_RELEASE             = "Release";
/**
 * Same text as ARCHIVE_TYPE.
 */
public static final String BLINEMODE_ID_ARCHIVE             = "Archive";


// capability object identifiers
//
public final static String CAP_LEADER                 = "L";
/**
 * "L", "P" and "S" are also the USER_ROLE_* codes, and "L" is also CASE_LOWER_SHORT, so a
 * one-letter code needs its context to be read.
 */
public final static String CAP_PRIMARY                = "P";
public final static String CAP_SECONDARY              = "S";

public final static String CAP_LEADER_FULL            = "LEADER";
public final static String CAP_PRIMARY_FULL           = "PRIMARY";
public final static String CAP_SECONDARY_FULL         = "SECONDARY";

// client case constants
public final static String CASE_LOWER                 = "Lower";
public final static String CASE_MIXED                 = "Mixed";
public final static String CASE_UPPER                 = "Upper";

public final static String CASE_LOWER_SHORT           = "L";
public final static String CASE_MIXED_SHORT           = "M";
public final static String CASE_UPPER_SHORT           = "U";



/***
 ***** Constants  for specifying data kind to the System.ClientData call.
 ***** These are also the IDs to use with the Server.log call or the autolog
 ***** mechanism if those are used to upload data to the server.
 ***** The values are written in decimal.
 */
public final static String CLIENT_DATA_CUSTOM_FILTER = "1024";
/**
 * These are strings, so compare them with equals(), not ==.
 */
public final static String CLIENT_DATA_CUSTOM_QUERY  = "1280";
public final static String CLIENT_DATA_CUSTOM_SIZE   = "256";

// GLOBAL TYPE ObjectUIDs
public final static long GLOBALTYPE_UID_BASELINE     = 2L;
public final static long GLOBALTYPE_UID_CHANGEDOCUMENT = 3L;
public final static long GLOBALTYPE_UID_ITEM         = 4L;
public final static long GLOBALTYPE_UID_PART         = 5L;
public final static long GLOBALTYPE_UID_USER         = 6L;
public final static long GLOBALTYPE_UID_WORKSET      = 7L;

/**
 * MAX and MIN bound the global type UIDs 2 to 7, which have no gaps, so a range check accepts each
 * of them. A new global type outside 2..7 needs these bounds moved, or the check rejects it.
 */
public final static long GLOBALTYPE_UID_MAX          = GLOBALTYPE_UID_WORKSET;
public final static long GLOBALTYPE_UID_MIN          = GLOBALTYPE_UID_BASELINE;


// hardcode GLOBAL TYPE ObjectNames
public final static String GLOBAL_PROD_TYPE_NAME     = "PRODUCT";
public final static String GLOBAL_USER_TYPE_NAME     = "USER";

// RelationshipUsageTypeRule tokens
//
public static final String RELTR_GLOBAL                 = "*";

public final static long RELCLASS_MVIEW_TO_PREPORT      = 400L;
/**
 * Equal to RELTYPE_UID_USAGE_CLOSED (8192), the largest of the built-in relationship UIDs below.
 */
public final static long RELTYPE_MAX_UID                = 8192L;

// builtin relationship uids
public final static long RELTYPE_UID_AFFECTED           = 16L;
public final static long RELTYPE_UID_AFFECTED_REVISED   = 135L;
public final static long RELTYPE_UID_ANCESTOR           = 131L;
public final static long RELTYPE_UID_DEFAULT            = 133L;
public final static long RELTYPE_UID_REVISED            = 137L;
public final static long RELTYPE_UID_MERGED             = 138L;
public final static long RELTYPE_UID_BASED_ON	        = 139L; 
public final static long RELTYPE_UID_DELEGATED          = 132L;
public final static long RELTYPE_UID_DEPENDENT          = 128L;
public final static long RELTYPE_UID_IN_RESPONSE_TO     = 32L;
public final static long RELTYPE_UID_IN_RESPONSE_TO_REVISED = 136L;
public final static long RELTYPE_UID_INFO               = 64L;
public final static long RELTYPE_UID_OWNED              = 1L;
public final static long RELTYPE_UID_OWNED_CLOSED       = 4096L;
public final static long RELTYPE_UID_PEDIGREE           = 134L;
public final static long RELTYPE_UID_REAL               = 130L;
public final static long RELTYPE_UID_USAGE              = 2L;
public final static long RELTYPE_UID_USAGE_CLOSED       = 8192L;
public final static long RELTYPE_UID_CONTRIBUTER        = 309L;
public final static long RELTYPE_UID_TOPIC              = 311L;

// builtin relationship ids
public final static String RELTYPE_ID_AFFECTED          = "Affected";
public final static String RELTYPE_ID_AFFECTED_REVISED  = "Affected(revised)";
public final static String RELTYPE_ID_ANCESTOR          = "Ancestor";
public final static String RELTYPE_ID_DEFAULT           = "Default";
public final static String RELTYPE_ID_DELEGATED         = "Delegated";
public final static String RELTYPE_ID_DEPENDENT         = "Dependent";
public final static String RELTYPE_ID_IN_RESPONSE_TO    = "In Response To";
public final static String RELTYPE_ID_IN_RESPONSE_TO_REVISED = "In Response To(revised)";
public final static String RELTYPE_ID_INFO              = "Information";
public final static String RELTYPE_ID_CONTRIBUTER       = "Contributer";
public final static String RELTYPE_ID_OWNED             = "Owned";
public final static String RELTYPE_ID_OWNED_CLOSED      = "Owned(Closed)";
public final static String RELTYPE_ID_PEDIGREE          = "Pedigree";
public final static String RELTYPE_ID_REAL              = "Real";
public final static String RELTYPE_ID_USAGE             = "Usage";
public final static String RELTYPE_ID_USAGE_CLOSED      = "Usage(Closed)";
public final static String RELTYPE_ID_BASED_ON          = "Based On";

// builtin relationsip ids for pending relationship types.
public final static String RELTYPE_ID_PENDING = "Pending";
public final static String RELTYPE_ID_ANY_RELATIONSHIP = "Any Relationship";
public final static String RELTYPE_ID_TOPIC         = "Topic";


public final static String ROLE_PRE_TOOL_SYMBOL       = "$";
public final static String ROLE_CHANGE_MANAGER        = "CHANGE-MANAGER";
public final static String ROLE_PRODUCT_MANAGER       = "PRODUCT-MANAGER";
public final static String ROLE_TOOL_MANAGER          = "TOOL-MANAGER";
public final static String ROLE_PCMS_ROLE_MANAGER     = "PCMS-ROLE-MANAGER";

public final static String ROLE_PCMS_CONSULTANT       = "PCMS$CONSULTANT";
public final static String ROLE_ORIGINATOR            = "ORIGINATOR";
public final static String ROLE_PCMS_PART_MANAGER     = "PCMS-PART-MANAGER";
public final static String ROLE_VALID_SET_MANAGER     = "VALID-SET-MANAGER";
public final static String ROLE_PROJECT_MANAGER       = "PROJECT-MANAGER";

/***
 **** The following prefixes are used by native side of server to communicate
 **** information and error messages to the GUI.  Be careful. This NLS!
 */
public final static String SERVER_OK                 = "SUCCESS: ";
/**
 * Each prefix ends with a colon and a space, so the message text starts right after the prefix: 9
 * characters in for SERVER_OK, 8 for SERVER_FAIL, 7 for SERVER_ERROR.
 */
public final static String SERVER_FAIL               = "FAILED: ";
public final static String SERVER_ERROR              = "ERROR: ";

/***
 **** id for valid set column in valueFromId results
 ****     -- needs to match the ID of the field in the fielddesclist
 ****        generated by PCMS_S_get_valid_set_fielddescs()
 */
final static public String VALIDSET_COLUMN_VALUE = "ValidsetColumnValue";

public final static String HAS_ROLE_CACHE_KEY        = "-Constants.has_role_cache_key";
public final static String HAS_ANY_ROLE_CACHE_KEY    = "-Constants.has_any_role_cache_key";
public final static String IS_TOOL_MANAGER_CACHE_KEY = "-Constants.is_tool_manager_cache_key";
public final static String HAS_PROFILE_CACHE_KEY     = "-Constants.has_profile_cache_key";
public final static String HAS_ANY_PROFILE_CACHE_KEY = "-Constants.has_any_profile_cache_key";

/* Cacheable catalogue name prefixes. */
final public static String TABLE_PREFIX_ITEM_SPEC_CATALOGUE = "ITEM_";
final public static String TABLE_PREFIX_CHDOC_CATALOGUE     = "CM_";
/**
 * "SEC_CM_" does not start with "CM_", and none of these prefixes starts another, so a startsWith
 * test against them matches at most one.
 */
final public static String TABLE_PREFIX_SEC_CHDOC_CATALOGUE = "SEC_CM_";
final public static String TABLE_PREFIX_PART_SPEC_CATALOGUE = "PART_";
final public static String TABLE_PREFIX_BLN_SPEC_CATALOGUE  = "BLN_";
final public static String TABLE_PREFIX_WS_SPEC_CATALOGUE   = "WS_";

/**
 * Several super types share a value: PR, CR, TDR and USER are 1, and IRR and RMR are 3. A super
 * type value cannot be mapped back to a single name.
 */
public final static long CHDOC_SUPER_TYPE_PR         = 1L;
public final static long CHDOC_SUPER_TYPE_CR         = 1L;
public final static long CHDOC_SUPER_TYPE_TDR        = 1L;
public final static long CHDOC_SUPER_TYPE_IRR        = 3L;
public final static long CHDOC_SUPER_TYPE_RMR        = 3L;
public final static long CHDOC_SUPER_TYPE_WP         = 4L;
public final static long CHDOC_SUPER_TYPE_USER       = 1L;

public static final long USER_ACCOUNT_TYPE_NORMAL     = 0L;
public static final long USER_ACCOUNT_TYPE_PROXY      = 1L;
public static final long USER_ACCOUNT_TYPE_DORMANT    = -1L;
public static final long USER_ACCOUNT_TYPE_REPORT     = 2L;

public static final long USER_ACCOUNT_TYPE_TOOLMANAGER = 1000L;



// attribute types (sfsv; sfmv; mfmv);
public final static int ATTR_TYPE_SFSV               =  1;
public final static int ATTR_TYPE_SFMV               =  2;
public final static int ATTR_TYPE_MFMV               =  3;

// mva value types
public final static int MVA_NULL         = 0x00;
/**
 * MVA_NULL is 0, so an int left at its default reads as the null value type.
 */
public final static int MVA_INT          = 0x01;
public final static int MVA_FLOAT        = 0x02;
public final static int MVA_CHAR         = 0x03;
public final static int MVA_STRING       = 0x04;
public final static int MVA_STRING_LITERAL = 0x05;
public final static int MVA_DATE         = 0x06;

/***
 **** Built in attribute ids used by the server.
 */
public static final String ATTRDEF_PCMS_CHDOC_DETAIL_DESC = "PCMS_CHDOC_DETAIL_DESC";
public final static int ATTRDEF_PCMS_CHDOC_DETAIL_DESC_UID =  10000;

/***
 **** General constants used by the server.
 */

/***
 **** State names.
 */
public final static String SYS_STATE_OPEN            = "OPEN";
/**
 * Same text as TO_BE_DEFINED, so either constant matches the same value.
 */
public final static String SYS_STATE_TO_BE_DEFINED   = "$TO_BE_DEFINED";
public final static String SYS_STATE_PENDING         = "$PENDING";

/***
 **** Some defines used for operating system contraints of parts.
 */
public final static String OS_WINDOWS                = "WIN";
public final static String OS_UNIX                   = "UNIX";
public final static String OS_VMS                    = "VMS";
public final static String OS_VME                    = "VME";

// Report scope items.  These may be returned by
// Process.getProcessActivityReportedOn()
public final static String REPORT_SCOPE_ALL_TOOLS        = "*";
public final static String REPORT_SCOPE_VERSION           = "VMB";
public final static String REPORT_SCOPE_CHANGE            = "CTS";
public final static String REPORT_SCOPE_DESIGN            = "DT";

// Used in the Live / REPL API.
// This is used byDatabase.createFromProject to include all local branches.
public final static int REPL_ALL_LOCAL_BRANCHES_UID   = -2;
// This is used byDatabase.createFromProject to include only named branches
public final static int REPL_ALL_NAMED_BRANCHES_UID   = 0;
public final static String REPL_ALL_LOCAL_BRANCHES_ID = "<ALL_LOCAL_BRANCHES>";
public final static String REPL_ALL_NAMED_BRANCHES_ID = "<ALL_NAMED_BRANCHES>";
public final static int REPL_ITEM_CLASS               = 0x38;
public final static int REPL_BASELINE_CLASS           = 0x3a;
public final static int REPL_CHDOC_CLASS              = 0x3d;
public final static int REPL_ITEM_TYPE_REL_CLASS      = 0x37;
/**
 * Same value, 0x38 (56), as REPL_ITEM_CLASS. The value alone does not say which of the two is
 * meant, and both cannot label cases of one switch.
 */
public final static int REPL_CHDOC_TYPE_REL_CLASS     = 0x38;

public static final String USER_ROLE_PRIMARY = "P";
public static final String USER_ROLE_SECONDARY = "S";
public static final String USER_ROLE_LEADER = "L";
public static final String USER_ROLE_FROM_TREE_ROLE_TYPE = "T";
public static final String USER_ROLE_DELEGATED_ROLE_TYPE = "D";

public static final String BRANCH_REVISION_SEPARATOR = "#";

// Model and runtime extendibility.
public final static long PUBLISHED_PREFS_OBJCLASS = 99L;

public static final String  STAGE_LIFECYCLE_NAME = "LC_DM_STAGE";
public static final String ROOT_MARKER = ".RootMarker.";

// Preferences constants begin
//

// Defined prefs types
public static final int USER_PREF_TYPE_GENERAL = 0;
public static final int USER_PREF_TYPE_FILTERS = 5;
public static final int USER_PREF_TYPE_PROJECTS = 6;

// Defined prefs items
public static final String TYPE_PROJECTS_DEPLOYMENT = "DVR";
public static final String TYPE_PROJECTS_RECENT     = "RCNT"; // parent is "PROJ"

// Encalapsulated Promotion and CchangeDocument deployment model
public static final int MANUAL_DEPLOYMENT_MODEL    = 1;
/**
 * Automatic is the zero value, so an int field left at the Java default of 0 reads as the
 * automatic model.
 */
public static final int AUTOMATIC_DEPLOYMENT_MODEL = 0;
//
// Promotion Set Stage operation values.
//
public static final int PSOP_PROMOTE = 1;
public static final int PSOP_DEMOTE = 2;
public static final int PSOP_DEPLOY = 3;
public static final int PSOP_ROLL_BACK = 4;

// Change Document Stage Status values for use with execute.
public static final int DAOP_PROMOTE = 8;
public static final int DAOP_DEMOTE = 16;
public static final int DAOP_DEPLOY = 32;
public static final int DAOP_ROLL_BACK = 64;

// PromotionSetRegMode values.  Notice the range is different here
//
public static final int PSRC_ALL_AT_FIRST_STAGE = 1;
/**
 * Powers of two (1, 2 and 4), unlike the 1-to-4 PSOP run.
 */
public static final int PSRC_ALL_AT_LAST_STAGE = 2;
public static final int PSRC_SOME_STAGES_NO_PRIVILEGE = 4;

// Favourite report types
//
public static final int PERSISTENT_FAV_REPORT_TYPE = 0;
public static final int MULTIVIEW_FAV_REPORT_TYPE = 1;



public static final String  PERMS_KEEP        = "KEEP";
public static final String  PERMS_WRITABLE    = "WRITABLE";

/* Specifies how use would like to see the user displayed in pretty printed
   objectnames. Can be specified at most twice separated by plus ("+") sign.
   E.g. "fullname" or "id+fullname". Specifying "id" alone is same as not
   specifying at all. */

public static final String  USER_FORMAT_ID         = "id";
public static final String  USER_FORMAT_FULLNAME   = "fullname";
/**
 * The compound formats are the two single formats joined by "+", e.g. "id" + "+" + "fullname" =
 * "id+fullname".
 */
public static final String  USER_FORMAT_IDFULLNAME = "id+fullname";
public static final String  USER_FORMAT_FULLNAMEID = "fullname+id";

/**
 ** Following defines are local to PCMS API only. This is not same as the
 ** optionbits defined in pcms_xapi.h and these bits are not sent over to the
 ** server as is.
 **/
public static final int  PCMS_OPT_PENDING          = 0x00004000;
public static final int  PCMS_OPT_DLG_CANDIDATES   = 0x00008000;
public static final int  PCMS_OPT_NOWSET           = 0x00010000;
public static final int  PCMS_OPT_ALL_ROLES        = 0x00020000;
public static final int  PCMS_OPT_NATURAL_SCOPE    = 0x00040000;


}
