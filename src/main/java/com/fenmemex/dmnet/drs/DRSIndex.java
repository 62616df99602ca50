/*
 * Declares named int ids, grouped under generic, lifecycle/UUID and changeset headings. The class
 * has no state or methods, only public static final int constants. Values rise through the file
 * and no two are equal, but they are not contiguous, so a new id cannot be found by adding one to
 * the previous constant.
 */
package com.fenmemex.dmnet.drs;

/**
 * Callers read these constants statically. The class declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing.
 */
public class DRSIndex {

	/*-----------------------------------------------------------------
	 * 			GENERIC DRS INDEXES
	 -----------------------------------------------------------------*/

	public static final int DRS_QUERY_FILE_PATH_BY_FOREST_VERSION = 31;
	/**
	 * Because each field is a static final int set from a literal, Java inlines its value into the
	 * classes that use it, so changing a number here only reaches those classes once they are
	 * recompiled.
	 */
	public static final int DRS_QUERY_WSET_DIRS = 79;
	public static final int DRS_GET_BLNDIRS_RECURSIVE = 86;
	public static final int DRS_INIT_OBJ = 104;
	public static final int IS_ITEM_IN_WSET = 106;
	public static final int GET_ITEM_FROM_FILE_NAME = 116;
	public static final int GET_LATEST_ITEM_REVISION = 119;
	public static final int REPL_INWARD_OR_OUTWARD_TRANSFER_TO_ITEM = 122;
	public static final int EXPAND_REVISIONS = 123;
	public static final int QUERY_DIR_HIERARCHY_RECURSIVE = 132;
	public static final int RECURSIVE_ITEMS = 135;
	public static final int QUERY_PARENT_OBJECT = 136;
	public static final int QUERY_PRODUCT_PARTS_REQURSIVE = 153;
	public static final int QUERY_RELATIONSHIP = 164;

	/* Indexes for LifeCycle/UUID APIs */

	public static final int QUERY_UPLOAD_PROJECT_PARAMS = 173; 
	/**
	 * The ids under this heading run from 173 to 183 with 181 absent; a new id placed here must
	 * not reuse a value from another group.
	 */
	public static final int QUERY_DIRUID_AND_NAME = 174; 
	public static final int QUERY_DIRUID = 175;
	public static final int RESET_WSF_LC_STATE_STAGE_CHANGE = 176;
	public static final int UPDATE_WSF_LC_STATE_STAGE_CHANGE = 177;
	public static final int IS_LC_STATE_CHANGE_PERMITTED = 178;
	public static final int QUERY_SQL_FOR_STAGE_LC_HELPER = 179;
	public static final int QUERY_BASELINE_ITEM_STATES = 180;
	public static final int QUERY_WORKSET_DIM_REVISION_HISTORY = 182;
	public static final int QUERY_WORK_SET_PARENT = 183;

	/* Indexes for changeset APIs */
	public static final int DRS_QUERY_CHANGESET_INFO = 187;
	/**
	 * The ids under this heading start at 187 and reach 239, skipping several values such as 190
	 * to 193, 210, 211, 217, 218, 221 and 236.
	 */
	public static final int DRS_QUERY_CHANGE_STEPS = 188;
	public static final int DRS_QUERY_CHANGESETS = 189;
	public static final int DRS_QUERY_CHANGESET_STATUS = 194;
	public static final int DRS_FIND_CHANGESETS = 195;
	public static final int DRS_QUERY_REPOSITORY_VERSION = 196;
	public static final int DRS_LIST_LATEST_REPOSITORY_VERSIONS = 197;
	public static final int DRS_FIND_BRANCH_LINKS = 198;
	public static final int DRS_QUERY_FOREST_VERSIONS = 199;
	public static final int DRS_GET_DATABASE_ID = 200;
	public static final int DRS_QUERY_TREE_VERSIONS = 201;
	public static final int DRS_QUERY_REQUESTS_TO_WORKSETS = 202;
	public static final int DRS_QUERY_WSET_VERSION_DIRS = 203;
	public static final int DRS_ADMINCONSOLE_REORDER_UPLOAD_RULES = 204;
	public static final int DRS_ECLIPSE_QUERY_PATH_STATUS = 206;
	public static final int DRS_QUERY_DIRECTORY_VERSION_CHILDREN = 207;
	public static final int DRS_QUERY_FILE_VERSIONS = 208;
	public static final int DRS_QUERY_FILE_VERSION_PARENT = 209;
	public static final int DRS_QUERY_ITEMS_MD5 = 212;
	public static final int DRS_QUERY_VERSION_PROPERTIES = 213;
	public static final int DRS_QUERY_PATH_PROPERTIES = 214;
	public static final int DRS_FIND_CHANGESETS_BY_PATH = 215;
	public static final int DRS_CONTAINER_LISTS = 216;
	public static final int DRS_GENERATE_STREAM_INITIALS = 219;
	public static final int DRS_SDA_UTILS = 220;
	public static final int DRS_UPDATE_STAGE = 222;
	public static final int DRS_QUERY_DIRECTORY_LOCKS = 223;
	public static final int DRS_QUERY_CHANGESET_INFO_EX = 224;
	public static final int DRS_QUERY_TREE_VERSIONS_IN_RANGE = 225;
	public static final int DRS_CERT_UTILS = 226;
	public static final int DRS_ECLIPSE_GET_PROJECTS = 227;
	public static final int DRS_GET_CREDENTIAL_SETS = 228;
	public static final int DRS_QUERY_GLOBAL_ATTRS_PARAMS = 229;
	public static final int DRS_SYS_OBJ_ATTR_UTILS = 230;
	public static final int DRS_QUERY_RELATED_REVIEWS = 231;
	public static final int DRS_CHECK_OBJ_TYPE_SEQ = 232;
	public static final int DRS_QUERY_REVIEWS = 233;
	public static final int DRS_QUERY_FILE_STATUS = 234;
	public static final int DRS_QUERY_ITEMLIBMODE = 235;
	public static final int DRS_BULK_QUERY_PENDING_USERS = 237;
	public static final int DRS_QUERY_WSET_ASSIGNED_USERS = 238;
	public static final int DRS_QUERY_USERS_WITH_ROLES_FROM_CHANGESETS = 239;

}
