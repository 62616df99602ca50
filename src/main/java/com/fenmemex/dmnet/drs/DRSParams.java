/*
 * Gathers named String constants and one int, DATA_REQUEST_CLIENT_VERSION_ONE, in a class with no
 * methods or instance fields, so other code reads them as DRSParams.NAME. Each static final String
 * set from a literal is a compile-time constant, so classes using it copy its text when they are
 * compiled and see a changed value only after they are recompiled. Some constants share the same
 * text, and others differ only by letter case or a plural ending, so code comparing these strings
 * cannot tell the sharing ones apart and must match the others' spelling exactly.
 */
package com.fenmemex.dmnet.drs;

@SuppressWarnings("restriction")
public class DRSParams {

    /**
     * Unlike most constants here, whose text is a camel-case word, this one's text is its own
     * upper-case name; DATA_REQUEST_CLIENT_VERSION_ONE is tied to it only by name, since nothing
     * in this class links the two.
     */
    public static final String DATA_REQUEST_CLIENT_VERSION = "DATA_REQUEST_CLIENT_VERSION";
    public static final int DATA_REQUEST_CLIENT_VERSION_ONE = 1;

    /**
     * Shares the text "wsetUid" with WST_UID, so the two are interchangeable wherever the string
     * is compared, while WORKSET_UID uses the different text "workSetUid".
     */
    public static final String WSET_UID = "wsetUid"; 
    /**
     * "itemUid" and ITEM_ID's "itemId" are distinct strings despite the similar names.
     */
    public static final String ITEM_UID = "itemUid"; // Uid of stored item, 
                                                                     //        == WSET_ITEM_ID from SCOPE_ITEMNONVARIANT
    public static final String ITEM_IN_WSET = "itemInWset";// Unique ID of the item in the WorkSet.  
                                                                               //       == WSET_ITEM_UID from WSET_ITEMS
    public static final String WSET_VERSION = "wsetVersion";
    public static final String SCOPE_UID = "scopeUid";
    public static final String SUBDIR_UID = "subDirUid"; 
    public static final String BASELINE_UID = "baselineUid"; 
    /**
     * Shares "revision" with REVISION_HISTORY_REVISION; REVISIONS uses the plural "revisions".
     */
    public static final String REVISION = "revision"; 
    /**
     * All lower case, so it does not match the "Filename" part of WSET_FILE_NAME or the plural
     * FILENAMES.
     */
    public static final String FILE_NAME = "filename"; 
    /**
     * Shares "dirName" with FOR_DIR_NAME, while DIR_NAMES is the plural "dirNames".
     */
    public static final String DIR_NAME = "dirName"; 
    /**
     * "objUid" is a different string from OBJECT_UID's "obj_uid".
     */
    public static final String OBJ_UID = "objUid"; // Database Shadow object UID composed of specUid:version
    public static final String ITEM_SPEC = "itemSpec"; // file specification (dirSpec&#092;filename) the full 
                                                                        //       documentation path to the file used by DB utilities. 
                                                                        //       == SCOPE_SPEC from SCOPE_ITEMNONVARIANT
    public static final String DIR_UID = "dirUid"; 
    public static final String FULL_PATH = "fullPath"; // file physical location, like C:\MyProject\DocAreaDir
    /**
     * Shares "fileVersion" with ITEM_VERSION.
     */
    public static final String FILE_VERSION = "fileVersion"; 
    public static final String LENGTH = "length"; 
    public static final String CREATED_DATE_TIME = "createdDateTime"; 
    public static final String UPDATED_DATE_TIME = "updatedDateTime"; 
    /**
     * The "s" prefix keeps this apart from DESCR ("description"), DESC ("desc") and
     * OBJECT_DESCRIPTION ("obj_description"), four distinct strings.
     */
    public static final String DESCRIPTION = "sDescription"; 
    /**
     * Distinct from HISTORY_USER_NAME ("username"), OBJ_USER_NAME ("obj_userName") and USERS
     * ("users").
     */
    public static final String USER_NAME = "sUserName"; 
    public static final String EXTRACTED = "iExtracted"; // 0 - not extracted, 
                                                                     //       1 - extracted for read, 
                                                                     //       2 - extracted for update
    public static final String PRODUCT_ID = "productId";
    /**
     * Shares "obj_objId" with OBJECT_OBJID, and differs from OBJ_ID ("objId") by the prefix.
     */
    public static final String OBJ_OBJID = "obj_objId"; //  name or ID or part
    /**
     * Shares "obj_userName" with OBJECT_USERNAME.
     */
    public static final String OBJ_USER_NAME = "obj_userName"; //  user name of modified object
    public static final String ITEM_VARIANT = "sVariant"; //  variant in Workset, concatenated
    public static final String TYPE_NAME = "typeName"; // Part, Document or ChangeDoc
    public static final String TYPE_ID ="typeId";
    public static final String FILTER_SUCCESS ="filterSuccess";
    public static final String ITEM_ID ="itemId"; // == UI_ITEM_ID
    public static final String REL_UID = "relUid";// Rel unique datamodel objId
    public static final String UNI_DIR_SEP = "uniDirSep";// Directory separator for WorkSet
    public static final String WSET_ID = "wsetId";// DB integration name, Workset ID
    /**
     * REL_UID, REL_UIDS, RELTYPE_UIDS ("relTypeUids") and REL_TYPES ("relTypes") are four distinct
     * strings.
     */
    public static final String REL_UIDS = "relUids";// Rel specs, unique datamodel objIds
    public static final String WSET_FILE_NAME = "sWsetFilename";// WorkSet file name
    public static final String REPL_INWARD = "replInward";
    public static final String UIDS = "uids";
    public static final String ITEM_SPECS = "itemSpecs";
    public static final String OBJ_UIDS = "objUids";
    public static final String IS_BASELINE = "isBaseline";
    public static final String QUERY_ID = "queryId";
    /**
     * Three constants share "uid": this one, HISTORY_UID and TEMP_UID.
     */
    public static final String UID = "uid";
    public static final String PART_UID = "partUid";
    public static final String CHDOC_UID = "chDocUid";
    public static final String REQUEST_UID = "requestUid";
    /**
     * Shares "specUid" with HISTORY_SPEC_UID.
     */
    public static final String SPEC_UID = "specUid";
    public static final String PARENT_UIDS = "parentUids";
    /**
     * "lifeCycleId" is a different string from LIFECYCLE_ID's "lifecycle".
     */
    public static final String LC_ID = "lifeCycleId";
    public static final String DIR_UIDS = "dirUids";
    public static final String PARENT_DIR_UIDS = "parentDirUids";
    public static final String PART_UIDS = "partUids";
    public static final String RELTYPE_UIDS = "relTypeUids";
    public static final String FULL_PATHS = "fullPaths";
    public static final String PART_SPECS = "partSpecs";
    public static final String PRODUCT_NAME = "productName";
    public static final String SCOPE = "scope";
    /**
     * Distinct from SSTATUS ("sStatus"), HISTORY_STATUS ("state"), STATES ("states") and
     * OBJECT_STATUS ("obj_status").
     */
    public static final String STATUS = "status";
    /**
     * The text has the singular "Project" although the constant's name is plural.
     */
    public static final String UPLOAD_PROJECTS_FROM_RULE = "uploadProjectFromRule";    
    public static final String QUERY_FILTER_MASK = "filterMask";    
    public static final String RELTYPES_INT = "relTypesInt";    
    public static final String RELTYPES_STR = "relTypesStr";    
    public static final String PARENT_UID = "parentUid";
    public static final String CHILD_UID = "childUid";
    public static final String PARENT_OBJ_TYPE = "parentObjectType";
    public static final String CHILD_OBJ_TYPE = "childObjectType";
    public static final String REL_NAMES = "relNames";    
    public static final String REL_TYPES = "relTypes";    
    public static final String ID = "id";
    public static final String PROJ_ID = "projId";
    public static final String FILTER_SPEC = "filterSpec";
    public static final String EXTENSION = "extension";
    public static final String GETALLRULESETS = "getAllRuleSets";
    public static final String DESCR = "description";
    /**
     * The text is "attrIds", with no "Names" part as in the constant's name.
     */
    public static final String ATTR_NAMES_IDS = "attrIds";
    public static final String UPLOAD_ENV_SPEC = "uploadEnvSpec";
    public static final String UPLOAD_PROJ_SPEC = "uploadProjSpec";
    public static final String CONTAINER_TYPE = "containerType";
    public static final String CONTAINER_UID = "containerUid";
    /**
     * The text keeps the spelling "dirPathes", so lookups must use exactly that.
     */
    public static final String DIR_PATHES = "dirPathes";
    public static final String INCLUDE_ROOT = "includeRoot";
    public static final String DIR_NAMES = "dirNames";
    public static final String OLD_STAGE = "oldStage";
    public static final String NEW_STAGE = "newStage";
    public static final String STAGE = "stage";
    public static final String USED = "used";
    /**
     * The text "conId" does not follow the name, so searching for "sessionId" will not find its
     * uses.
     */
    public static final String SESSION_ID = "conId";
    public static final String STATES = "states";
    public static final String LIFECYCLE_ID = "lifecycle";
    public static final String SSTATUS = "sStatus";
    public static final String STAGE_UID = "stageUid";
    public static final String PERMITTED = "changePermitted";
    /**
     * Ends in upper-case "ID", so it differs from STAGE_ID ("stageId") and STAGE_UID ("stageUid")
     * under case-sensitive comparison.
     */
    public static final String S_STAGE_ID = "sStageID";
    public static final String PARENT_PART_UIDS = "parentPartUids";

    public static final String WST_UID = "wsetUid";
    public static final String HISTORY_UID = "uid";
    public static final String HISTORY_SPEC_UID = "specUid";
    /**
     * Shares "prevUid" with PREV_OBJ_UID.
     */
    public static final String HISTORY_PREV_UID = "prevUid";   
    public static final String HISTORY_ACTION_NUM = "actionNo";

    public static final String REVISION_HISTORY_UID = "histUid";
    public static final String HISTORY_STATUS = "state";
    public static final String HISTORY_USER_NAME = "username";
    public static final String REVISION_HISTORY_REVISION = "revision";
    /**
     * Shares "objClass" with OBJ_CLASS, while SOURCE_OBJ_CLASS and OBJ_CLASSES are different
     * strings.
     */
    public static final String REVISION_HISTORY_PREV_OBJ_CLASS = "objClass";
    public static final String HISTORY_DATE_TIME = "datetime";    
    /**
     * This "type", HISTORY_TYPE's "iType" and HISTORY_TYPE_STR's "sType" are three distinct
     * strings.
     */
    public static final String REVISION_HISTORY_TYPE = "type";
    public static final String HISTORY_COMMENT = "remark";
    public static final String TEMP_UID = "uid";
    /**
     * Shares "objType" with OBJ_TYPE, but not with PARENT_OBJ_TYPE ("parentObjectType") or
     * OBJECT_TYPE ("obj_objType").
     */
    public static final String PARENT_CLASS = "objType";    
    public static final String PREV_OBJ_UID = "prevUid";    
    public static final String HISTORY_TYPE = "iType";
    public static final String HISTORY_TYPE_STR = "sType";
    public static final String FOR_DIR_NAME = "dirName";
    public static final String FILTER = "filter";
    public static final String FILTER_COLUMN = "filterColumn";
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String CHANGESET_UIDS = "changesetUids";
    public static final String CHANGESET_UIDS_REDUCED = "reducedUids";
    public static final String TREE_VERSIONS = "treeVersions";
    public static final String COUNT = "count";
    /**
     * Three constants share "types": this one, TYPES and ECLIPSE_CONTAINER_TYPE.
     */
    public static final String OPERATIONS = "types";
    /**
     * Begins with an upper-case "S", so a lower-case "sourceWsets" would not match it.
     */
    public static final String SOURCE_WSETS = "SourceWsets";
    public static final String SCOPE_PATHS = "scopePaths";
    public static final String SOURCE_OBJ_CLASS = "sourceObjClass";
    public static final String SOURCE_REQUESTS = "sourceRequests";
    public static final String USERS = "users";
    public static final String COMMENTS = "comments";
    /**
     * Shares "dates" with REVIEW_DATES; DATE_TIMES is "datetimes".
     */
    public static final String DATES = "dates";
    public static final String CHANGESET = "changeset";
    public static final String PROJ_PATHS = "projPaths";
    public static final String REVISIONS = "revisions";
    public static final String TYPES = "types";
    public static final String PARENT_PRODUCTS = "parentProducts";
    public static final String PARENT_STREAMS = "parentStreams";
    public static final String PARENT_PATHS = "parentPaths";
    public static final String PARENT_VERSIONS = "parentVersions";
    public static final String FROM_FOREST_VERSION = "fromForestVersion";
    public static final String FROM_TREE_VERSION = "fromTreeVersion";
    public static final String TO_FOREST_VERSION = "toForestVersion";
    public static final String TO_TREE_VERSION = "toTreeVersion";
    public static final String WSET_UIDS = "wsetUids";
    public static final String WSET_NAMES = "wsetNames";
    public static final String OBJ_CLASSES = "objClasses";
    public static final String DATE_TIMES = "datetimes";
    public static final String FOREST_VERSIONS = "forestVersions";
    public static final String TREE_UIDS = "treeUids";
    public static final String BRANCH_LINK_CLASSES = "branchLinkClasses";
    public static final String BRANCH_LINK_FOLDER_SCOPES = "branchLinkFolderScopes";
    public static final String BRANCH_LINK_SOURCE_FOREST_VERSIONS = "branchLinkSourceForestVersions";
    public static final String BRANCH_LINK_TARGET_FOREST_VERSIONS = "branchLinkTargetForestVersions";
    public static final String BRANCH_LINK_TYPES = "branchLinkTypes";
    public static final String OPTIONS = "options";
    public static final String BASE_URL = "baseURL";
    public static final String REVIEW_STATUS = "reviewStatus";
    public static final String BUILD_STATUS = "buildStatus";
    /**
     * Shares "url" with REVIEW_URLS; REVIEW_URL ("reviewUrl") and DETAILS_SUFFIX_URL are different
     * strings.
     */
    public static final String SUFFIX_URL = "url";
    public static final String DETAILS_SUFFIX_URL = "detailsSuffixUrl";
    public static final String DATABASE = "database";
    public static final String BASEDB = "basedb";

    public static String UPLOAD_RULES_USER_NAME = "user_name";
    public static String UPLOAD_RULES_SESSION_ID = "session_id";
    public static String UPLOAD_RULES = "upload_rules";
    
    public static final String REQUEST_IDS = "requestIds";
    public static final String REQUEST_UIDS = "requestUids";
    public static final String NO_TRAVERSE = "noTraverse";
    /**
     * The text starts with "branchLink", as in the BRANCH_LINK_ constants above, not with the
     * "linkType" of its name.
     */
    public static final String LINK_TYPE_OPTIONS = "branchLinkOptions";
    /**
     * The text is "files", distinct from FILENAMES ("filenames") and FULL_PATHS ("fullPaths").
     */
    public static final String FILEPATHS = "files";
    /**
     * The text is the singular "result" although the constant's name is plural.
     */
    public static final String RESULTS = "result";
    public static final String SPEC_UIDS = "specUids";
    public static final String ORIGINATOR = "sOriginator"; //  originator, hostname:userName
    
    //Object
    public final static String OBJECT_UID = "obj_uid";
    /**
     * The "obj_" prefix keeps these strings apart from the plain forms, such as OBJ_TYPE "objType"
     * and OBJ_UID "objUid".
     */
    public final static String OBJECT_TYPE = "obj_objType";
    public final static String OBJECT_TYPEUID = "obj_typeUid";
    public final static String OBJECT_TYPENAME = "obj_typeName";
    public final static String OBJECT_PRODUCTID = "obj_productId";
    public final static String OBJECT_OBJID = "obj_objId";
    public final static String OBJECT_VARIANT = "obj_variant";
    public final static String OBJECT_REVISION = "obj_revision";
    public final static String OBJECT_DESCRIPTION = "obj_description";
    public final static String OBJECT_USERNAME = "obj_userName";
    public final static String OBJECT_STATUS = "obj_status";
    public final static String OBJECT_DATETIME = "obj_dateTime";
    public final static String OBJECT_ISEXTRACTED = "obj_isExtracted";
    public final static String OBJECT_SPECUID = "obj_specUid";
    public final static String WORKSET_UID = "workSetUid";
    /**
     * Shares "wsetVersion" with WSET_VERSION.
     */
    public final static String TARGET_VERSION = "wsetVersion";
    public final static String ITEM_VERSION = "fileVersion";
    public static final String OBJ_TYPE = "objType";
    public static final String PROPERTY_NAMES = "propertyNames";
    public static final String PROPERTY_VALUES = "propertyValues";
        
    //- GetProperties Begin
    public static final String INCLUDE_PROPERTIES =  "includeProperties"; 
    public static final String CHECKSUMS = "checksums";
    public static final String LENGTHS = "lengths";
    public static final String INCLUDE_CHANGES = "includeChanges";
    //- GetProperties End
    public static final String IS_RECURSIVE = "isRecursive";
    public final static String STRICT_PATH = "strictPath";
    
    /**
     * Differs from PRODUCT_ID ("productId") only in the case of the last letter, so case-sensitive
     * comparison treats them as two strings.
     */
    public final static String PRODUCT_ID2 = "productID";
    public static final String OBJ_CLASS = "objClass";
    public static final String LIST_FLAGS = "listFlags";
    public static final String OBJ_FLAGS = "objFlags";
    public static final String RECENT_MAX_COUNT = "recentMaxCount";
    public static final String SPECS = "specs";
    public static final String SPEC = "spec";
    public static final String VALUES = "values";
    public static final String VALUE = "value";
    public static final String BASE_SPEC = "baseSpec";
    public static final String WORKAREA = "workArea";
    public static final String FOLDER = "folder";
    public static final String STREAM_ID = "streamId";
    public static final String BRANCH_ID = "branchId";
    public static final String DESC = "desc";
    public static final String WSET_SPEC = "wsetSpec";
    /**
     * Shares "ids" with REVIEW_IDS; ADM_IDS is "admIds".
     */
    public static final String IDS = "ids";
    public static final String NAMES = "names";
    public static final String ENV_NAMES = "envnames";
    public static final String NAME = "name";
    
    public final static String OBJ_ID = "objId";
    public final static String APP_ID = "appId";
    public final static String STAGE_ID = "stageId";
    public final static String EVENT_ID = "eventId";
    public static final String JOB_UID = "jobUid";
    public static final String PROCESS_NAME = "processName";
    public static final String PROCESS_LINK = "processLink";
    public static final String COMPONENT_NAME = "componentName";
    public static final String COMPONENT_LINK = "componentLink";
    public static final String BASELINE_SPEC = "baselineSpec";
    public static final String PROCESS_ID = "processId";
    public static final String COMPONENT_ID = "componentId";
    public static final String COMPONENT_VERSION = "componentVersion";
    /**
     * Both texts add an "s" after the first word ("componentsIds", "versionsIds"), so they differ
     * from the names' camel-case forms.
     */
    public static final String COMPONENT_IDS = "componentsIds";
    public static final String VERSION_IDS = "versionsIds";
    public static final String STAGE_DESCRIPTION = "sStageDescription";
    public static final String STAGE_PIPELINE = "sStagePipeline";
    public static final String STAGE_ENVIRONMENT = "sStageEnv";
    
    // VCVS command parameters
    public static final String ELEMENT_COUNTS = "elementCounts";
    public static final String UNIQUE_CHANGESET_UIDS = "uniqueChangesetUids";
    public static final String REMOTE_TEMP_DIR = "remoteTempDir";
    public static final String TEMP_FILENAMES = "tempFilenames";
    
    public static final String CERT = "cert";
    public static final String DATA = "data";
    public static final String REMOVE = "remove";
    
    public static final String  PROTOCOL               = "protocol";
    public static final String  HOST                   = "host";
    public static final String  PORT                   = "port";
    
    // Constants for Eclipse Plug-in.
    public static final String  ECLIPSE_INCLUDE_CLOSED = "includeClosed";
    public static final String  ECLIPSE_OBJ_TYPES      = "objTypes";
    public static final String  ECLIPSE_PROJECT_ID     = "projectId";
    /**
     * Unlike CONTAINER_TYPE ("containerType"), its text is "types", the same as OPERATIONS and
     * TYPES.
     */
    public static final String  ECLIPSE_CONTAINER_TYPE = "types";
    public static final String  ECLIPSE_PROJECT_MARKER_UID     = "markerUid";
    public static final String  ECLIPSE_PROJECT_MARKER_SPEC_UID = "markerSpecUid";
    /**
     * The text is the singular "outType" although the constant's name is plural.
     */
    public static final String ECLIPSE_OUT_TYPES       = "outType";
    public static final String  VARIABLE               = "variable";
    public static final String  ATTR_NO                = "attrNo";
    public static final String  ATTR_NAME              = "attrName";
    public static final String  ATTR_CLASS             = "attrClass";
    
    public static final String  ADM_UIDS               = "admUids";
    public static final String  ADM_IDS                = "admIds";
    public static final String  ADM_ID                 = "admId";
    
    public static final String  PROJECT_STREAM_OPTION = "projectStreamOption";
    public static final String  FORCE = "force";
    
    /**
     * Of the review list strings, three match general constants: "ids" (IDS), "dates" (DATES) and
     * "url" (SUFFIX_URL).
     */
    public static final String  REVIEW_IDS = "ids";
    public static final String  REVIEW_TITLES = "sTitle";
    public static final String  REVIEW_STATUSES = "statuses";
    public static final String  REVIEW_OWNERS = "sOwner";
    public static final String  REVIEW_DATES = "dates";
    public static final String  REVIEW_URLS = "url";
    
    public static final String  CONTEXT = "context";
    public static final String  START = "start";
    /**
     * These single-review strings carry a "review" prefix, so they never match the unprefixed
     * review list strings above.
     */
    public static final String  REVIEW_ID = "reviewId";
    public static final String  REVIEW_TITLE = "reviewTitle";
    public static final String  REVIEW_OWNER = "reviewOwner";
    public static final String  REVIEW_DATE = "reviewDate";
    public static final String  REVIEW_URL = "reviewUrl";
    public static final String  OWNER_NAME = "ownerName";
    /**
     * All four texts are singular ("credSetDate" and so on) although the constants' names are
     * plural.
     */
    public static final String  CREDSET_DATES = "credSetDate";
    public static final String  CREDSET_NAMES = "credSetName";
    public static final String  CREDSET_OWNERS = "credSetOwner";
    public static final String  CREDSET_USERS = "credSetUser";

    // Constants for Item Library
    public static final String ITEM_LIBRARY_MODE ="itemLibMode";
    /**
     * "filenames" differs from FILE_NAME ("filename") only by the plural ending.
     */
    public static final String FILENAMES = "filenames";
    public static final String IDE_UIDS = "ideUids";
    public static final String FLAGS = "flags";
    public static final String ROLES = "roles";
    public static final String CAPS = "caps";
    public static final String FULLNAMES = "fullnames";
    public static final String SITES = "sites";
    public static final String DEPTS = "depts";
    public static final String PHONES = "phones";
    public static final String GROUPS = "groups";
    /**
     * "assignmentType" and CAPABILITY's "capability" have no plural forms here, unlike the list
     * strings above them.
     */
    public static final String ASSIGNMENT_TYPE = "assignmentType";
    public static final String CAPABILITY = "capability";
    public static final String EMAILS = "emails";
    
}
