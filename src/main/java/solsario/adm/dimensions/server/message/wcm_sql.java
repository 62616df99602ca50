/*
 * Declares integer codes in four value bands whose names sort roughly by sign. The negative band,
 * -93000 down to -93354, holds names that mostly describe changes such as insert, update, delete,
 * create, assign and copy. The positive bands, 1003 to 1731, the lone 12512, and 19105 to 19150,
 * hold names that mostly describe reads such as query, get, exists, check, count and validate. The
 * class keeps no state and has no methods. Because each field is a static final int set from a
 * literal, javac copies its value into every class that reads it, so a changed value reaches other
 * classes only when they are recompiled.
 */
package solsario.adm.dimensions.server.message;

/**
 * Callers reach every member as wcm_sql.NAME, since nothing here is per instance. Each value is a
 * compile-time constant, so it can serve as a case label in a switch over an int, where two labels
 * with equal values would not compile. Within each band the values move strictly one way in
 * declaration order, downward in the negative band and upward in the others, so no two constants
 * in this class share a value.
 */
public class wcm_sql 
{       
   /**
    * Declaring a private constructor suppresses the public no-argument constructor javac would
    * otherwise add, so code outside the class cannot create an instance of this holder.
    */
   private wcm_sql () { }

   /**
    * Starts the negative band at its highest value. Each later declaration in that band is lower
    * than the one before, usually by exactly one, so most values equal -93000 minus the constant's
    * position. For example, this line is position 0 and CPL_VS_INSERT_VALUE, at position 2, is
    * -93002.
    */
   public static final int CPL_VS_INSERT_DEF = -93000;
   public static final int CPL_DELETE_VS_DEF = -93001;
   public static final int CPL_VS_INSERT_VALUE = -93002;
   public static final int CREATE_UPLENV = -93003;
   public static final int CREATE_UPLENV_ALLOW_OTHERS = -93004;
   /**
    * Holds -93005, and the next declaration jumps to -93007, so no constant in this class holds
    * -93006. From here the value is -93000 minus the position minus one:
    * CPL_ADJUST_VALIDSET_VALUES sits at position 6 and gives -93000 - 6 - 1 = -93007.
    */
   public static final int CPL_COPY_RENUMBERED_VALIDSET_VALUES = -93005;
   public static final int CPL_ADJUST_VALIDSET_VALUES = -93007;
   public static final int CPL_DELETE_VS_VALUES = -93008;
   public static final int CPL_DELETE_SELECTED_VS_VALUES = -93009;
   public static final int DELETE_UPLENV = -93010;
   /**
    * Holds -93011, and the following line holds -93013, so -93012 belongs to no constant. After
    * this second skip the extra offset grows to two: CPL_VS_UPDATE_DEF at position 11 gives -93000
    * - 11 - 2 = -93013.
    */
   public static final int CPL_DELETE_INVALID_VS_VALUES = -93011;
   public static final int CPL_VS_UPDATE_DEF = -93013;
   /**
    * First of several names that end in _80, and later some end in _10. The suffix is part of the
    * identifier, and a stem with and without it holds different values. ATTRDEF_CHECK_EXISTS is
    * 1172 while ATTRDEF_CHECK_EXISTS_80 is 1339, so the two spellings can never stand in for each
    * other.
    */
   public static final int USER_ATTR_INSERT_DEF_80 = -93014;
   public static final int COPY_TYPE_ATTRIBUTES_80 = -93015;
   public static final int DELETE_TYPE_LOCAL_ATTR_DEFS = -93016;
   public static final int ATTRDEF_DELETE_LOCAL_DEFINITION = -93017;
   public static final int ATTRDEF_RESET_VALIDSET_FIELDS_80 = -93018;
   public static final int ATTRDEF_DEASIGN_FROM_VALIDSET_80 = -93019;
   public static final int ATTRDEF_ASSIGN_TO_SINGLE_COLUMN_VALIDSET_80 = -93020;
   public static final int ATTRDEF_ASSIGN_TO_MULTI_COLUMN_VALIDSET_80 = -93021;
   public static final int USER_ATTR_UPDATE_START_TAG = -93022;
   public static final int USER_ATTR_UPDATE_END_TAG = -93023;
   public static final int USER_ATTR_CLEAN_LINKS = -93024;
   public static final int ATTRBLOCK_ASSIGN_TO_ATTR = -93025;
   public static final int ATTRBLOCK_DEASSIGN_FROM_ATTRS_80 = -93026;
   public static final int ATTRBLOCK_DEASSIGN_FROM_ATTR = -93027;
   public static final int ATTRDEF_UPDATE_PRODUCT_LEVEL_ATTRS_80 = -93028;
   public static final int CPL_VS_UPDATE_VALUE = -93029;
   public static final int USER_ATTR_UPDATE_DEF = -93030;
   public static final int GLOBAL_ATTR_UPDATE_DEF = -93031;
   public static final int ATTRBLOCK_UPDATE_CONTROL_RECORD = -93032;
   public static final int CHDOC_RELNAME_UPDATE_CPL = -93033;
   public static final int CHDOC_RELNAME_UPDATE_COMMON_CPL = -93034;
   /**
    * Constants that share a stem are not grouped by value. URD_UPDATE is -93035, while URD_INSERT
    * is -93192, URD_DELETE is -93201 and the read URD_DOES_EXIST is 1426. A value's position
    * therefore tells nothing about which other constants share its stem; matching must go by name.
    */
   public static final int URD_UPDATE = -93035;
   public static final int UPDATE_BLINETR_ITEM = -93036;
   public static final int UPDATE_BLINETR_CHDOC = -93037;
   public static final int UPDATE_SYSOBJ_CATALOGUE = -93038;
   public static final int UPDATE_SYSOBJ_CATALOGUE_DESC = -93039;
   public static final int UPDATE_SYSOBJ_ATTRIBUTES = -93040;
   /**
    * Six consecutive values, -93041 to -93046, share the CPL_TYPE_UPDATE_OBJ prefix. The insert
    * counterparts CPL_TYPE_INSERT_CAT and CPL_TYPE_INSERT_OBJ come much later, at -93225 and
    * -93226.
    */
   public static final int CPL_TYPE_UPDATE_OBJ = -93041;
   public static final int CPL_TYPE_UPDATE_OBJ_ASSIGN_LIFECYCLE = -93042;
   public static final int CPL_TYPE_UPDATE_OBJ_RELATE_STATE = -93043;
   public static final int CPL_TYPE_UPDATE_OBJ_EXTRACT_STATE = -93044;
   public static final int CPL_TYPE_UPDATE_OBJ_FREEZE_STATE = -93045;
   public static final int CPL_TYPE_UPDATE_OBJ_CLOSE_STATE = -93046;
   /**
    * Names that differ only by the CPL_ prefix and the LIFECYCLE versus LIFE_CYCLE spelling are
    * separate constants. This one is -93047 while UPDATE_LIFE_CYCLE_DOC_STATUS is -93062. The
    * next-status pair, -93048 and -93063, is the same distance of 15 apart.
    */
   public static final int CPL_UPDATE_LIFECYCLE_DOC_STATUS = -93047;
   public static final int CPL_UPDATE_LIFECYCLE_NEXT_DOC_STATUS = -93048;
   public static final int CPL_UPDATE_NORM_LIFECYCLE_STATUS = -93049;
   public static final int CPL_UPDATE_STAGE_LIFECYCLE_STATUS = -93050;
   public static final int CPL_UPDATE_LC_STATE_INFO_STATUS = -93051;
   public static final int CPL_UPDATE_FROM_STATE = -93052;
   public static final int CPL_UPDATE_TO_STATE = -93053;
   public static final int UPDATE_USERS_PROFILE_BY_UID = -93054;
   public static final int STAGE_UPDATE = -93055;
   public static final int UPDATE_ITEM_CATALOGUE_STAGE = -93056;
   public static final int UPDATE_CM_CATALOGUE_STAGE = -93057;
   public static final int UPDATE_SEC_CM_CATALOGUE_STAGE = -93058;
   public static final int UPDATE_BLN_WSET_RELS_STAGE = -93059;
   public static final int PROMOTE_PROXY_USER = -93060;
   public static final int UPDATE_PRODUCT_IDM_PROVIDER = -93061;
   public static final int UPDATE_LIFE_CYCLE_DOC_STATUS = -93062;
   public static final int UPDATE_LIFE_CYCLE_NEXT_DOC_STATUS = -93063;
   public static final int CREATE_LIFE_CYCLE = -93064;
   public static final int DELETE_LIFE_CYCLE = -93065;
   public static final int DELETE_LIFE_CYCLE_IMAGE = -93066;
   public static final int DELETE_IMAGE = -93067;
   public static final int UPDATE_AREA_FILER_RULES = -93068;
   public static final int UPDATE_LIFE_CYCLE = -93069;
   public static final int UPDATE_EXT_TOOL_ATTRS = -93070;
   public static final int INSERT_EXT_TOOL_ATTRS = -93071;
   public static final int UPDATE_EXT_TOOL = -93072;
   public static final int UPDATE_CPL_ATTR = -93073;
   /**
    * The three BY_ deletes here take -93074 to -93076. DELETE_LIFE_CYCLE_BY_DOC_NEXT_DOC_STATUS
    * differs from the third only by the missing OR_, yet it is a separate constant at -93080, so a
    * dropped word in a reference silently selects another code.
    */
   public static final int DELETE_LIFE_CYCLE_BY_DOC_STATUS = -93074;
   public static final int DELETE_LIFE_CYCLE_BY_NEXT_DOC_STATUS = -93075;
   public static final int DELETE_LIFE_CYCLE_BY_DOC_OR_NEXT_DOC_STATUS = -93076;
   public static final int DELETE_STAGE_LIFE_CYCLE_BY_STATUS = -93077;
   public static final int DELETE_LC_STATE_BY_STATUS = -93078;
   public static final int DELETE_STAGE_LIFE_CYCLE_BY_STATUSEX = -93079;
   public static final int DELETE_LIFE_CYCLE_BY_DOC_NEXT_DOC_STATUS = -93080;
   public static final int DELETE_LIFE_CYCLE_OFFNORMAL = -93081;
   public static final int DELETE_LC_STATE_INFO = -93082;
   public static final int DELETE_STAGE_LIFE_CYCLE = -93083;
   public static final int DELETE_EXT_TOOL_ATTRS = -93084;
   public static final int DELETE_EXT_TOOL = -93085;
   public static final int STAGE_DELETE = -93086;
   public static final int DEASSIGN_PROFILE = -93087;
   public static final int PREPORT_DELETE = -93088;
   public static final int ASSIGN_PROFILE = -93089;
   public static final int INSERT_EXT_TOOL = -93090;
   public static final int ATTRRULE_INSERT = -93091;
   public static final int UPDATE_ADMIN_PREFS = -93092;
   /**
    * Starts a run of nine consecutive values, -93093 through -93101, each named with a TEST_
    * prefix. UPDATE_ADMIN_PREFS at -93092 bounds the run above and TOOL_MANAGER_ADD at -93102
    * bounds it below.
    */
   public static final int TEST_CREATE_CLOB_TABLE = -93093;
   public static final int TEST_INSERT_CLOB_TABLE = -93094;
   public static final int TEST_DELETE_CLOB = -93095;
   public static final int TEST_INSERT_CLOB = -93096;
   public static final int TEST_UPDATE_CLOB = -93097;
   public static final int TEST_UPDATE_CLOB2 = -93098;
   public static final int TEST_DROP_CLOB_TABLE = -93099;
   public static final int TEST_DELETE_PATHNAME = -93100;
   public static final int TEST_WRITE_PATHNAME = -93101;
   public static final int TOOL_MANAGER_ADD = -93102;
   public static final int TOOL_MANAGER_DELETE = -93103;
   public static final int ROLE_UPDATE_DESC = -93104;
   public static final int UPDATE_EXTRACTED_ITEM_PATH = -93105;
   public static final int DM_CONVERT_TO_STREAM = -93106;
   public static final int DM_UPDATE_TYPE_NAME = -93107;
   /**
    * Starts a run of 24 consecutive REPL_ values, -93108 through -93131, ending at
    * REPL_DELETE_CONFIG. The next REPL_ name, REPL_DELETE_OUTWARD_TRANSFER_1, appears only after
    * the seven PROFILE_ constants.
    */
   public static final int REPL_INSERT_CONFIG = -93108;
   public static final int REPL_INSERT_CONFIG_DETAILS = -93109;
   public static final int REPL_ASSIGN_BRANCH_TO_CONFIG = -93110;
   public static final int REPL_ASSIGN_TYPE_TO_CONFIG = -93111;
   public static final int REPL_DEASSIGN_BRANCH_FROM_CONFIG = -93112;
   public static final int REPL_CREATE_BRANCH = -93113;
   public static final int REPL_DEASSIGN_TYPE_FROM_CONFIG = -93114;
   public static final int REPL_DELETE_BRANCH_ASSIGNMENTS1 = -93115;
   public static final int REPL_DELETE_TYPE_ASSIGNMENTS1 = -93116;
   public static final int REPL_DELETE_CONFIG_DETAILS1 = -93117;
   /**
    * Receive and transfer names alternate down to -93127. The receive forms take the even
    * magnitudes 93118, 93120, 93122, 93124 and 93126, and each transfer form sits one below its
    * receive partner, for example REPL_DELETE_TRANSFER_LOGS_DETAILS at -93119.
    */
   public static final int REPL_DELETE_RECEIVE_LOGS_DETAILS = -93118;
   public static final int REPL_DELETE_TRANSFER_LOGS_DETAILS = -93119;
   public static final int REPL_DELETE_RECEIVE_LOGS_DETAILS1 = -93120;
   public static final int REPL_DELETE_TRANSFER_LOGS_DETAILS1 = -93121;
   public static final int REPL_DELETE_RECEIVE_LOGS_DETAILS2 = -93122;
   public static final int REPL_DELETE_TRANSFER_LOGS_DETAILS2 = -93123;
   public static final int REPL_DELETE_RECEIVE_ITEMS = -93124;
   public static final int REPL_DELETE_TRANSFER_ITEMS = -93125;
   public static final int REPL_DELETE_RECEIVE_ITEMS1 = -93126;
   public static final int REPL_DELETE_TRANSFER_ITEMS1 = -93127;
   public static final int REPL_DELETE_BRANCH_OR_TYPE_ASSIGNMENTS = -93128;
   public static final int REPL_DELETE_CONFIG_DETAILS = -93129;
   public static final int REPL_DELETE_SUBORDINATES = -93130;
   public static final int REPL_DELETE_CONFIG = -93131;
   /**
    * Seven consecutive values, -93132 to -93138, run from PROFILE_CREATE through the two relation
    * inserts, the update and the two relation deletes to PROFILE_DELETE. ASSIGN_PROFILE at -93089,
    * DEASSIGN_PROFILE at -93087 and the read HAS_PROFILE at 1670 lie outside this run.
    */
   public static final int PROFILE_CREATE = -93132;
   public static final int PROFILE_VIEWS_RELS_INSERT = -93133;
   public static final int PROFILE_OPERATIONS_RELS_INSERT = -93134;
   public static final int PROFILE_UPDATE = -93135;
   public static final int PROFILE_VIEWS_RELS_DELETE = -93136;
   public static final int PROFILE_OPERATIONS_RELS_DELETE = -93137;
   public static final int PROFILE_DELETE = -93138;
   /**
    * Numbered names in one series are not always adjacent. This _1 form is -93139, while
    * REPL_DELETE_OUTWARD_TRANSFER_2 to _4 sit at -93205 to -93207, 66 to 68 values further down.
    */
   public static final int REPL_DELETE_OUTWARD_TRANSFER_1 = -93139;
   public static final int ATTRDEF_DELETE_ATTRDEF_80 = -93140;
   public static final int CHDOC_RELNAME_DELETE_REL_TYPES = -93141;
   public static final int ATTRDEF_DELETE_STATUS_TRACKING = -93142;
   public static final int ATTRDEF_DELETE_PRIMING_MAPPING2 = -93143;
   public static final int ATTRDEF_DELETE_PRIMING_MAPPING1 = -93144;
   public static final int ATTRDEF_DELETE_UPDATE_RULES = -93145;
   public static final int ATTRDEF_DELETE_ATTRBLOCK_ENTRIES = -93146;
   public static final int CHDOC_RELNAME_DELETE_DEF = -93147;
   public static final int ATTRRULE_DELETE_ATTR_RULE = -93148;
   public static final int ATTRRULE_INSERT_USER_ATTR_RULE = -93149;
   public static final int ATTRDEF_UPDATE_GLOBAL_PROPERTIES_80 = -93150;
   public static final int GLOBAL_ATTR_INSERT_DEF_80 = -93151;
   public static final int ATTRRULE_DELETE_ONE_RULE_DETAILS = -93152;
   public static final int ATTRRULE_DELETE_PRODUCT_LEVEL_RULES = -93153;
   public static final int ATTRRULE_DELETE_RULE_DETAILS = -93154;
   public static final int COPY_TYPE_ATTR_RULES = -93155;
   public static final int ATTRRULE_INSERT_NORMAL_RULE = -93156;
   public static final int ATTRRULE_INSERT_RULE_OBJECT = -93157;
   public static final int ATTRRULE_RELATE_TO_TYPE = -93158;
   public static final int BUILD_DEASSIGN_STAGE_FROM_LC_STATE = -93159;
   public static final int BUILD_ASSIGN_STAGE_TO_LC_STATE = -93160;
   public static final int UPDATE_IC_LC_STATE_BUILD_STAGE_CHANGE = -93161;
   public static final int CHDOC_RELNAME_INSERT_CPL = -93162;
   public static final int CHDOC_RELNAME_INSERT_CA = -93163;
   public static final int DELETE_TYPE_VALID_CHDOC_RELS_10 = -93164;
   public static final int DELETE_TYPE_ATTR_RULE_DETAILS = -93165;
   public static final int DELETE_TYPE_ATTR_RULE = -93166;
   public static final int DELETE_TYPE_RELATED_TYPES1 = -93167;
   public static final int DELETE_TYPE_RELATED_TYPES2 = -93168;
   public static final int DELETE_TYPE_USER_REL_DATA = -93169;
   public static final int DELETE_TYPE_UNUSED_ATTR_BLOCK = -93170;
   public static final int DELETE_TYPE_LEGACY_DEF = -93171;
   public static final int DELETE_TYPE_DEF = -93172;
   public static final int DELETE_TYPE_VALID_ITEM_RELS_10 = -93173;
   public static final int ITEMRELITEM_DELETE = -93174;
   /**
    * Nine consecutive values, -93175 to -93183, carry the FILEAREAFILTER prefix. Their reads are
    * scattered in the positive band: FILEAREAFILTER_EXISTS at 1676, FILEAREAFILTER_INUSE at 1680
    * and FILEAREAFILTERRULE_MAXSEQ at 1692.
    */
   public static final int FILEAREAFILTER_CREATE = -93175;
   public static final int FILEAREAFILTER_COPYDESC = -93176;
   public static final int FILEAREAFILTER_COPYRULES = -93177;
   public static final int FILEAREAFILTER_DELETERULES = -93178;
   public static final int FILEAREAFILTER_DELETE = -93179;
   public static final int FILEAREAFILTERRULE_CREATE = -93180;
   public static final int FILEAREAFILTERRULE_DELETE = -93181;
   public static final int FILEAREAFILTER_UPDATE = -93182;
   public static final int FILEAREAFILTER_RENAME = -93183;
   /**
    * Eight consecutive values, -93184 to -93191, carry the VALIDCMREL prefix. The related reads
    * run 1319 to 1321 for the list and the two queries, then 1657 for VALIDCMREL_LIST_10 and 1729
    * for VALIDCMREL_LIST_10_PARENTS.
    */
   public static final int VALIDCMREL_INSERT_CMVR_10 = -93184;
   public static final int VALIDCMREL_INSERT_CR = -93185;
   public static final int VALIDCMREL_INSERT_CRA = -93186;
   public static final int VALIDCMREL_INSERT_IF_NOT_EXISTS = -93187;
   public static final int VALIDCMREL_UPDATE = -93188;
   public static final int VALIDCMREL_DELETE_CMVR_10 = -93189;
   public static final int VALIDCMREL_DELETE_CRA = -93190;
   public static final int VALIDCMREL_DELETE_CR = -93191;
   /**
    * Starts 13 consecutive URD_ and URF_ values, -93192 through -93204. The two prefixes
    * interleave rather than forming separate runs, so URF_INSERT at -93193 falls between
    * URD_INSERT and URF_INSERT2.
    */
   public static final int URD_INSERT = -93192;
   public static final int URF_INSERT = -93193;
   public static final int URF_INSERT2 = -93194;
   public static final int URD_RESET_HEAD_REPORT = -93195;
   public static final int URD_INSERT_HEAD_REPORT = -93196;
   public static final int URF_UPDATE_HISTORY = -93197;
   public static final int URD_DEASSIGN_REPORT = -93198;
   public static final int URD_UNSET_HEAD_REPORT = -93199;
   public static final int URD_DEASSIGN_REPORT_FILES = -93200;
   public static final int URD_DELETE = -93201;
   public static final int URF_DELETE_ATTRS = -93202;
   public static final int URF_DELETE_FILE_DATA = -93203;
   public static final int URF_DELETE_REPORT_FILE_REVISION = -93204;
   /**
    * Continues the outward series from _1 at -93139 with _2 to _4 at -93205 to -93207. The outward
    * purge forms _1 to _3 follow at -93208 to -93210. The inward delete forms _1 to _4 are
    * consecutive at -93211 to -93214, and the inward purge forms _1 to _3 take -93215 to -93217.
    */
   public static final int REPL_DELETE_OUTWARD_TRANSFER_2 = -93205;
   public static final int REPL_DELETE_OUTWARD_TRANSFER_3 = -93206;
   public static final int REPL_DELETE_OUTWARD_TRANSFER_4 = -93207;
   public static final int REPL_PURGE_OUTWARD_TRANSFER_1 = -93208;
   public static final int REPL_PURGE_OUTWARD_TRANSFER_2 = -93209;
   public static final int REPL_PURGE_OUTWARD_TRANSFER_3 = -93210;
   public static final int REPL_DELETE_INWARD_TRANSFER_1 = -93211;
   public static final int REPL_DELETE_INWARD_TRANSFER_2 = -93212;
   public static final int REPL_DELETE_INWARD_TRANSFER_3 = -93213;
   public static final int REPL_DELETE_INWARD_TRANSFER_4 = -93214;
   public static final int REPL_PURGE_INWARD_TRANSFER_1 = -93215;
   public static final int REPL_PURGE_INWARD_TRANSFER_2 = -93216;
   public static final int REPL_PURGE_INWARD_TRANSFER_3 = -93217;
   /**
    * The PRSTQRY_ writes are spread through the band: -93218 and -93219 here, PRSTQRY_PUT to
    * PRSTQRY_UPD_USER at -93239 to -93241, and PRSTQRY_PUT_A and PRSTQRY_PUT_O at -93342 and
    * -93343. The reads PRSTQRY_GET and PRSTQRY_GET_UID are 1088 and 1090.
    */
   public static final int PRSTQRY_DELETE_CD = -93218;
   public static final int PRSTQRY_DELETE_SC = -93219;
   public static final int CPL_INSERT_LC_IMAGE_REV = -93220;
   public static final int CPL_UPDATE_LC_IMAGE_HIST = -93221;
   public static final int CPL_LC_ASSIGN_IMAGE_REV = -93222;
   public static final int CPL_LC_DEASSIGN_IMAGE_REV = -93223;
   public static final int CPL_INSERT_LIFECYCLE_DEF = -93224;
   public static final int CPL_TYPE_INSERT_CAT = -93225;
   public static final int CPL_TYPE_INSERT_OBJ = -93226;
   public static final int CREATE_BLINET = -93227;
   public static final int CREATE_BLINETR = -93228;
   public static final int CREATE_RELEASET = -93229;
   public static final int CREATE_RELEASETR = -93230;
   public static final int CPL_COPY_NORM_LIFECYCLE = -93231;
   public static final int CPL_COPY_LC_STATE_TRANSITIONS = -93232;
   public static final int ITEM_TYPE_SET_DEFAULT_NORMAL_LIBRARY = -93233;
   public static final int ITEM_TYPE_SET_DEFAULT_DELTA_LIBRARY = -93234;
   /**
    * The two suffixed variants each sit exactly two below their unsuffixed partners. The
    * normal-library form pairs -93233 with -93235 and the delta-library form pairs -93234 with
    * -93236, so each suffix keeps its own code rather than sharing one.
    */
   public static final int ITEM_TYPE_SET_DEFAULT_NORMAL_LIBRARY_MSSQL = -93235;
   public static final int ITEM_TYPE_SET_DEFAULT_DELTA_LIBRARY_MSSQL = -93236;
   public static final int RELEASE_TEMPLATE_UPDATE_HISTORY = -93237;
   public static final int COPY_RELEASE_TEMPLATE_RULES = -93238;
   public static final int PRSTQRY_PUT = -93239;
   public static final int PRSTQRY_PUT_C = -93240;
   public static final int PRSTQRY_UPD_USER = -93241;
   public static final int CREATE_USER_LIST_WEB = -93242;
   public static final int ADD_TO_USER_LIST_WEB = -93243;
   public static final int REMOVE_FROM_USER_LIST_WEB = -93244;
   public static final int DELETE_USER_LIST_1_WEB = -93245;
   public static final int DELETE_USER_LIST_2_WEB = -93246;
   public static final int RELNAME_INSERT = -93247;
   public static final int RELNAME_DELETE_REL_TYPES = -93248;
   public static final int RELNAME_DELETE_DEF = -93249;
   public static final int ITEMRELTYPE_INSERT = -93250;
   public static final int ITEMRELTYPE_UPDATE = -93251;
   public static final int ITEMRELTYPE_DELETE = -93252;
   /**
    * Eight consecutive ATTRBLOCK_ values run from -93253 to -93260. Other ATTRBLOCK_ writes live
    * far earlier, at -93025 to -93027 and -93032, and the ATTRBLOCK_ reads sit between 1203 and
    * 1212 plus ATTRBLOCK_IS_VALID_ATTRIBUTE_80 at 1350.
    */
   public static final int ATTRBLOCK_INSERT_BLOCK = -93253;
   public static final int ATTRBLOCK_ASSIGN_TO_TYPE = -93254;
   public static final int ATTRBLOCK_INSERT_CONTROL_RECORD = -93255;
   public static final int ATTRBLOCK_DEASSIGN_FROM_TYPE = -93256;
   public static final int ATTRBLOCK_DELETE_METADATA = -93257;
   public static final int ATTRBLOCK_DELETE_DEF = -93258;
   public static final int ATTRBLOCK_INSERT_DATA_RECORD = -93259;
   public static final int ATTRBLOCK_DELETE_DATA_RECORD = -93260;
   public static final int COPY_ITEM_BASELINE_TEMPLATE_RULES = -93261;
   public static final int COPY_CHDOC_BASELINE_TEMPLATE_RULES = -93262;
   public static final int MVIEW_CREATE = -93263;
   public static final int MVIEW_UPDATE = -93264;
   public static final int MVIEW_DELETE = -93265;
   public static final int SYSOBJ_RELS_ADD = -93266;
   public static final int SYSOBJ_RELS_DELETE_PARENT = -93267;
   public static final int SYSOBJ_RELS_DELETE_CHILD = -93268;
   public static final int PREPORT_DELETE_FAV = -93269;
   public static final int INSERT_PUBLISHED_PREFS_UID = -93270;
   public static final int UPDATE_USER_PREFS_BY_TYPE = -93271;
   public static final int DELETE_USER_PREFS_BY_TYPE = -93272;
   /**
    * Follows -93272 directly, so -93273 through -93276 belong to no constant in this class. This
    * is the widest skip in the negative band at four values, and from here a value is -93000 minus
    * its position minus six.
    */
   public static final int ITMTYPEGRP_ADD = -93277;
   public static final int ITMTYPEGRP_REMOVE = -93278;
   public static final int ITMTYPEGRP_DELETE = -93279;
   public static final int CPL_BROWSE_TEMPLATE_INSERT = -93280;
   public static final int CPL_BROWSE_TEMPLATE_RELATE_TO_TYPE = -93281;
   public static final int CPL_BROWSE_TEMPLATE_UPDATE_HISTORY = -93282;
   public static final int UPDATE_LC_HISTORY = -93283;
   public static final int UPDATE_LC_STATE_INFO = -93284;
   public static final int UPDATE_PUBLISHED_PREFS_UID = -93285;
   public static final int UPDATE_RELEASETR_SUBDIR = -93286;
   public static final int UPDATE_UPLOAD_INCLUSION = -93287;
   public static final int UPDATE_UPLOAD_INCLUSION_SEQ = -93288;
   public static final int UPDATE_USER_PREFS = -93289;
   public static final int STAGE_CREATE = -93290;
   public static final int CREATE_UPLOAD_EXCLUSION = -93291;
   public static final int CREATE_UPLOAD_INCLUSION = -93292;
   public static final int DELETE_UPLOAD_EXCLUSION = -93293;
   public static final int DELETE_UPLOAD_INCLUSION = -93294;
   public static final int DELETE_ALL_WORKING_LISTS_1 = -93295;
   public static final int DELETE_ALL_WORKING_LISTS_2 = -93296;
   public static final int DELETE_ALL_DEFAULT_REQUESTS_1 = -93297;
   public static final int DELETE_ALL_DEFAULT_REQUESTS_2 = -93298;
   public static final int DELETE_ALL_UPLOAD_INCLUSION = -93299;
   public static final int DELETE_ALL_UPLOAD_EXCLUSION = -93300;
   public static final int DELETE_BLINET = -93301;
   public static final int BLINE_TEMPLATE_DELETE_BLINETRS = -93302;
   public static final int DELETE_RELEASET = -93303;
   public static final int RELEASE_TEMPLATE_DELETE_RELEASETRS = -93304;
   public static final int PRIMING_INSERT_REL = -93305;
   public static final int PRIMING_INSERT_ATTR_MAPPING = -93306;
   public static final int PRIMING_DELETE_ATTRIBUTE_MAPPINGS = -93307;
   public static final int PRIMING_DELETE_REL = -93308;
   public static final int DELETE_LC_NORM_PATH = -93309;
   /**
    * Three variants with different suffixes hold consecutive values, -93310 to -93312, and this
    * class has no unsuffixed form of the name. A caller therefore has to pick one suffixed
    * constant explicitly.
    */
   public static final int LIFECYCLE_GENERATE_NORMAL_PATH_ORACLE = -93310;
   public static final int LIFECYCLE_GENERATE_NORMAL_PATH_MSSQL = -93311;
   public static final int LIFECYCLE_GENERATE_NORMAL_PATH_PSQL = -93312;
   public static final int LCTR_INSERT = -93313;
   public static final int LCTR_DEASSIGN_ALL_ROLES = -93314;
   public static final int PM_LC_DELETE_INVALID_ATTR_UPDATE_RULES = -93315;
   public static final int DELETE_LC_STATE_TRANSITIONS = -93316;
   public static final int DELETE_LC_DEF = -93317;
   public static final int ATTRRULE_UPDATE_DETAILS = -93318;
   public static final int ATTRRULE_UPDATE_PRODUCT_LEVEL_RULES = -93319;
   /**
    * Twelve consecutive values, -93320 to -93331, cover creating, deleting, adding to and removing
    * from the working CM and IDM lists. The matching reads come much later, WORKING_CM_LIST_EXISTS
    * at 1708 and QUERY_WORKING_CM_LIST at 1716.
    */
   public static final int CREATE_WORKING_CM_LIST = -93320;
   public static final int DELETE_WORKING_CM_LIST_1 = -93321;
   public static final int DELETE_WORKING_CM_LIST_2 = -93322;
   public static final int ADD_TO_WORKING_CM_LIST = -93323;
   public static final int REMOVE_FROM_WORKING_CM_LIST = -93324;
   public static final int CREATE_WORKING_IDM_LIST = -93325;
   public static final int DELETE_WORKING_IDM_LIST_1 = -93326;
   public static final int DELETE_WORKING_IDM_LIST_2 = -93327;
   public static final int ADD_TO_WORKING_IDM_LIST_WEB = -93328;
   public static final int REMOVE_FROM_WORKING_IDM_LIST_WEB = -93329;
   public static final int ADD_TO_WORKING_IDM_LIST_ATTRS_WEB = -93330;
   public static final int REMOVE_FROM_WORKING_IDM_LIST_ATTRS = -93331;
   public static final int DELETE_ITEM_BLINETR = -93332;
   public static final int DELETE_CHDOC_BLINETR = -93333;
   public static final int BUILD_UPDATE_STAGE_LC_STATE = -93334;
   public static final int INSERT_LC_STATE_INFO = -93335;
   public static final int DELETE_RELEASETR = -93336;
   public static final int LC_NORMALIZE_TRANSITIONS = -93337;
   public static final int RELATE_BLNTR_TO_BLNC = -93338;
   public static final int CPL_BROWSE_TEMPLATE_DEASSSIGN_FROM_TYPES = -93339;
   public static final int CPL_BROWSE_TEMPLATES_DELETE_REVISION = -93340;
   public static final int CPL_BROWSE_TEMPLATE_UNRELATE_FROM_TYPE = -93341;
   public static final int PRSTQRY_PUT_A = -93342;
   public static final int PRSTQRY_PUT_O = -93343;
   public static final int PART_LEVEL_ASSIGNMENT_INSERT_REL = -93344;
   public static final int PART_LEVEL_ASSIGNMEMT_INSERT_REL_ATTRS = -93345;
   public static final int PART_LEVEL_ASSIGNMENT_DELETE_REL = -93346;
   public static final int PART_LEVEL_ASSIGNMENT_DELETE_REL_ATTRS = -93347;
   public static final int HIDE_OR_SHOW_PROJECT = -93348;
   public static final int LCTR_UPDATE_FLAGS = -93349;
   public static final int LCTR_DEASSIGN_ROLE = -93350;
   public static final int PM_LC_MAKE_SS_TRANS_OFFNORMAL = -93351;
   public static final int PRIMING_DELETE_ATTR_MAPPING = -93352;
   public static final int PROJECT_STAGE_REL_DELETE = -93353;
   /**
    * Last and lowest negative value. The band spans 355 numbers from -93000 to -93354, and 349 of
    * them are declared once the six skipped values are taken out. Keeping the band strictly
    * descending, and so free of clashes, requires any value appended after this line to be below
    * -93354.
    */
   public static final int ADD_EXTERNAL_REQUEST_WEB = -93354;
   /**
    * Starts the positive bands. Unlike the negative band, these values are sparse, such as 1003,
    * then 1005, then 1009. They still rise strictly in declaration order, which keeps them
    * distinct, and none can meet a negative value because the sign differs.
    */
   public static final int QUERY_ITEM_TYPE_INFO = 1003;
   public static final int QUERY_ATTRDEFS_TYPEUID = 1005;
   public static final int QUERY_CHDOC_TYPE_INFO = 1009;
   public static final int QUERY_WORKSET_UID = 1010;
   public static final int QUERY_WORKSET_TYPE_INFO = 1012;
   public static final int QUERY_WORKSET_BRANCHES = 1013;
   public static final int QUERY_ITEM_MIME_TYPES = 1024;
   public static final int GET_NEW_UID = 1026;
   public static final int CPL_VS_EXISTS = 1029;
   public static final int CPL_PRODUCT_EXISTS = 1030;
   public static final int CPL_ROLE_EXISTS = 1034;
   public static final int GET_TYPE_FORMATS = 1037;
   public static final int QUERY_BASELINE_TYPE_INFO = 1039;
   public static final int QUERY_PART_TYPE_INFO = 1040;
   public static final int QUERY_CH_LC_ID_1 = 1047;
   public static final int QUERY_CH_LC_ID_2 = 1048;
   public static final int QUERY_ALL_LC_STATES = 1049;
   public static final int QUERY_NEXT_LC_STATES = 1050;
   public static final int QUERY_ALL_BRANCHES = 1058;
   public static final int QUERY_WORKSET_DEFAULT_BRANCH = 1059;
   public static final int QUERY_ITEM_CONTENT_TYPE = 1060;
   public static final int QUERY_LC_IMAGE_UID = 1061;
   public static final int QUERY_FIRST_LC_STATE = 1062;
   public static final int QUERY_ALL_ATTRDEFS = 1065;
   /**
    * Begins nine consecutive values, 1068 through 1076, running from VALID_SET_VALUE_EXISTS
    * through the history and pending checks to IS_PENDING_ITEM. The next value then skips ahead to
    * 1083.
    */
   public static final int VALID_SET_VALUE_EXISTS = 1068;
   public static final int ITEM_ACTION_HISTORY = 1069;
   public static final int ITEM_REVISION_HISTORY = 1070;
   public static final int ITEM_REVISION_HISTORY_ALL = 1071;
   public static final int CHDOC_HISTORY = 1072;
   public static final int HAS_ROLE = 1073;
   public static final int IS_PENDING_BLINE = 1074;
   public static final int IS_PENDING_CHDOC = 1075;
   public static final int IS_PENDING_ITEM = 1076;
   public static final int GET_PRIMED_ATTRNUMS = 1083;
   public static final int GET_ATTRVAR_FROM_NUM = 1084;
   public static final int QUERY_CONTENT_TYPE_BY_EXT = 1085;
   public static final int PRSTQRY_GET = 1088;
   public static final int PRSTQRY_GET_UID = 1090;
   public static final int GET_UPLOAD_ENVIRONMENTS = 1096;
   public static final int GET_UPLOAD_EXCLUSIONS = 1098;
   public static final int GET_UPLOAD_INCLUSIONS = 1099;
   public static final int GET_UPLOAD_INCLUSION_ATTRS = 1101;
   public static final int GET_UPLOAD_INCLUSION_FULLATTRS = 1102;
   public static final int GET_UPLOAD_ENVIRONMENT_ATTRS = 1103;
   public static final int QUERY_UPLPROJ_ITEMSPEC = 1107;
   public static final int QUERY_UPLPROJ_PRODUCT = 1108;
   public static final int QUERY_BRANCHES = 1114;
   public static final int CPL_CHECK_OBJ_TYPE_EXISTS = 1116;
   public static final int CPL_CHECK_LIFECYCLE_EXISTS = 1117;
   public static final int GET_COUNT_TYPES_USING_LC = 1132;
   public static final int GET_NETINSTANCE_BASEDBS = 1136;
   public static final int GET_NETINSTANCE_NETNODES = 1137;
   public static final int GET_NETINSTANCE_ATTRS = 1138;
   public static final int GET_NETCONFIG_NETINSTANCES = 1141;
   public static final int GET_ITEM_ITEM_PEDIGREE = 1143;
   public static final int CPL_QUERY_LC_IMAGE_REV_UID = 1154;
   public static final int QUERY_LC_BY_GLOBALTYPE = 1157;
   public static final int QUERY_LC_BY_PRODTYPE = 1158;
   public static final int CPL_COUNT_ATTRS_USING_VS = 1160;
   public static final int CPL_CHECK_OTHER_VS_EXISTS = 1163;
   public static final int CPL_COUNT_VS_ATTRS_MAPPED_TO_HIGER_COLUMN = 1164;
   /**
    * The _UDB and _GENERIC forms of this validset query are far apart, at 1165 and 1437. The
    * similar CPL_SELECT_VS_VALUES pair is adjacent, with _GENERIC at 1627 and _UDB at 1628, so no
    * fixed relation links a suffix to a value.
    */
   public static final int CPL_QUERY_VALIDSET_VALUES_UDB = 1165;
   public static final int CPL_COUNT_VALIDSET_VALUES = 1166;
   public static final int CPL_QUERY_VALIDSET_LOWEST_DISPLAYORDER = 1169;
   public static final int CPL_VS_VALUE_EXISTS = 1171;
   public static final int ATTRDEF_CHECK_EXISTS = 1172;
   public static final int ATTRDEF_FIND_UNUSED_ATTRNO = 1173;
   public static final int ATTRDEF_CHECK_ATTRNO = 1174;
   public static final int ATTRDEF_COUNT_ATTR_USAGE = 1175;
   public static final int ATTRDEF_DELETE_ATTRDEF = 1176;
   public static final int ATTRDEF_CHECK_LOCAL_EXISTS = 1177;
   public static final int ATTRDEF_GET_ATTRNO_FROM_NAME = 1178;
   public static final int LIST_PART_PRODUCT_TYPES = 1183;
   public static final int LIST_PART_PRODUCT_TYPES_USING_ATTRIBUTE = 1187;
   public static final int ATTRDEF_CHECK_OTHER_ASSIGNED_ATTRIBUTE = 1194;
   public static final int QUERY_TYPE_INFO = 1198;
   public static final int ATTRBLOCK_CHECK_EXISTS = 1203;
   public static final int ATTRBLOCK_QUERY_CONTROL_RECORD = 1207;
   public static final int ATTRBLOCK_QUERY_DATA_RECORDS = 1208;
   public static final int ATTRBLOCK_IS_COLUNM_DEFINED = 1210;
   public static final int ATTRBLOCK_IS_ATTR_ALREADY_ASSIGNED = 1211;
   public static final int ATTRBLOCK_IS_VALID_ATTRIBUTE = 1212;
   public static final int ATTRRULE_GET_RULE_UID = 1216;
   public static final int ATTRRULE_CHECK_TYPE_HAS_RULES = 1221;
   public static final int ATTRRULE_IS_VALID_FROM_STATE = 1225;
   public static final int ATTRRULE_IS_VALID_TO_STATE = 1226;
   public static final int ATTRRULE_IS_VALID_PRODUCT_LEVEL_FROM_STATE = 1227;
   public static final int ATTRRULE_IS_VALID_PRODUCT_LEVEL_ROLE = 1228;
   public static final int ATTRRULE_IS_VALID_ROLE = 1229;
   public static final int ATTRRULE_IS_VALID_ATTRNO = 1230;
   public static final int ATTRDEF_CHECK_LOCAL_ATTRNO_EXISTS = 1231;
   public static final int ATTRRULE_CHECK_UPDATEABLE_CONSISTENCY_ON_INSERT = 1232;
   public static final int ATTRRULE_CHECK_UPDATEABLE_CONSISTENCY_ON_UPDATE = 1233;
   public static final int ATTRRULE_CHECK_FOR_DUPLICATES_ON_INSERT = 1234;
   public static final int ATTRRULE_QUERY_RELATED_TYPE = 1237;
   public static final int QUERY_ALL_TOOL_MANAGERS = 1242;
   public static final int CPL_BROWSE_TEMPLATE_QUERY_UID = 1243;
   public static final int BASELINE_TEMPLATE_RULE_ATTRS = 1252;
   public static final int GET_BLINETR_PARENT_BLINE_CODE = 1253;
   public static final int RELEASE_TEMPLATE_RULE_ATTRS = 1254;
   public static final int GET_NETNODE_NETCONNECTIONS = 1255;
   public static final int GET_NETCONFIG_NETCONNECTIONS = 1256;
   public static final int HAS_ANY_ROLE = 1257;
   public static final int BLINET_EXISTS = 1259;
   public static final int BLINET_INUSE = 1260;
   public static final int BLINETR_VALIDATE_LC = 1261;
   public static final int BLINETR_VALIDATE_NORMAL_LC = 1262;
   public static final int BLINETR_VALIDATE_IT = 1263;
   public static final int BLINETR_VALIDATE_IT_WITHSTAR = 1264;
   public static final int BLINETR_VALIDATE_BC = 1265;
   public static final int BLINETR_EXISTS = 1266;
   public static final int QUERY_ALL_TOOL_OR_PROD_MANAGERS = 1270;
   public static final int RELNAME_EXISTS = 1273;
   public static final int RELNAME_PRE_DELETE_CHECK = 1275;
   public static final int RELNAME_OTHER_RELNAME_EXISTS = 1278;
   /**
    * Each _NEW form is a separate code from its plain namesake. QUERY_ATTRDEFS_TYPEUID is 1005
    * against 1280 here, QUERY_ALL_ATTRDEFS is 1065 against 1281, and CPL_ROLE_EXISTS is 1034
    * against CPL_ROLE_EXISTS_NEW at 1332.
    */
   public static final int QUERY_ATTRDEFS_TYPEUID_NEW = 1280;
   public static final int QUERY_ALL_ATTRDEFS_NEW = 1281;
   public static final int GET_UPLOAD_INCLUSION_PART = 1284;
   public static final int RELEASET_INUSE = 1285;
   public static final int RELEASET_EXISTS = 1286;
   public static final int ITEMTYPE_QUERY_RELTYPES = 1289;
   public static final int ITEMRELTYPE_QUERY_DETAILS = 1290;
   public static final int ITEMRELTYPE_EXISTS = 1292;
   public static final int RELEASETR_EXISTS = 1295;
   public static final int RELEASETR_VALIDATE_PI = 1296;
   public static final int RELEASETR_VALIDATE_VX = 1297;
   public static final int RELEASETR_VALIDATE_V = 1298;
   public static final int RELEASETR_VALIDATE_ITG = 1299;
   public static final int RELNAME_QUERY_ITEMRELTYPES = 1303;
   public static final int ITMTYPEGRP_INUSE_BYRT = 1304;
   public static final int ITMTYPEGRP_INUSE_BYR = 1305;
   public static final int ITMTYPEGRP_EXISTS = 1306;
   public static final int ITMTYPEGRP_GETITEMTYPES = 1310;
   public static final int CHDOC_RELNAME_EXISTS = 1311;
   public static final int CHDOC_RELNAME_IS_USED = 1314;
   public static final int CHDOC_RELNAME_OTHER_EXISTS = 1317;
   public static final int VALIDCMREL_LIST = 1319;
   public static final int VALIDCMREL_QUERY_REL_UID = 1320;
   public static final int VALIDCMREL_QUERY_MIN_MAX_ATTRS = 1321;
   public static final int GET_UPLOAD_INCLUSION_GLOBAL_PART = 1331;
   public static final int CPL_ROLE_EXISTS_NEW = 1332;
   public static final int QUERY_ROLE_DETAILS_NEW = 1333;
   /**
    * The gap between an _80 form and its unsuffixed namesake is not fixed. 1173 to 1335 is 162 and
    * 1175 to 1338 is 163, while ATTRDEF_CHECK_EXISTS moves from 1172 to 1339, a gap of 167, so a
    * suffixed value cannot be computed from the plain one.
    */
   public static final int ATTRDEF_FIND_UNUSED_ATTRNO_80 = 1335;
   public static final int ATTRDEF_CHECK_ATTRNO_80 = 1336;
   public static final int ATTRDEF_COUNT_ATTR_USAGE_80 = 1338;
   public static final int ATTRDEF_CHECK_EXISTS_80 = 1339;
   public static final int ATTRDEF_CHECK_LOCAL_EXISTS_80 = 1340;
   public static final int ATTRDEF_GET_ATTRNO_FROM_NAME_80 = 1341;
   public static final int ATTRDEF_CHECK_OTHER_ASSIGNED_ATTRIBUTE_80 = 1346;
   public static final int ATTRBLOCK_IS_VALID_ATTRIBUTE_80 = 1350;
   public static final int DESIGN_PART_EXISTS = 1352;
   public static final int PART_LEVEL_ASSIGNMENT_EXISTS = 1353;
   public static final int PRIMING_QUERY_ATTR_MAP = 1358;
   public static final int PRIMING_EXISTS = 1359;
   public static final int BASELINE_TEMPLATE_LIST_RULES = 1371;
   public static final int RELEASE_TEMPLATES_LIST_RULES = 1372;
   public static final int ATTRRULE_IS_VALID_ATTRNO_80 = 1373;
   public static final int RELEASETR_VALIDATE_IT_WITHSTARANDMINUS = 1380;
   public static final int ITMTYPEGRP_GETITEMTYPES_IN_PRODUCT = 1381;
   public static final int LIFECYCLE_CHECK_UNIQUE_NEXT_NORMAL_STATES = 1384;
   public static final int CPL_COUNT_ATTRS_USING_VS_80 = 1385;
   public static final int GET_ATTRVAR_FROM_NUM_80 = 1387;
   public static final int CHDOC_HISTORY_UDB_OR_MSSQL = 1388;
   public static final int GET_NETCODESET_NETCONNECTIONS = 1389;
   public static final int GET_NETFILESYS_NETCONNECTIONS = 1390;
   /**
    * The LC_ queries start here. From LC_COUNT_NORMAL_STATES at 1403 to GET_NETNODE_NETINSTANCE at
    * 1414, twelve consecutive values follow with no skip.
    */
   public static final int LC_QUERY_NORMAL_STATES = 1395;
   public static final int LC_QUERY_OFFNORMAL_STATES = 1396;
   public static final int LC_QUERY_ALL_STATES = 1397;
   public static final int LCTR_IS_ROLE_ALREADY_ASSIGNED = 1400;
   public static final int LC_COUNT_NORMAL_STATES = 1403;
   public static final int LC_IS_USED_IN_CM_RULES = 1404;
   public static final int LC_QUERY_NORMAL_STATES_FOR_VALIDATION = 1405;
   public static final int LC_VALIDATE_MISSING_NORMAL_LINKS = 1406;
   public static final int LC_VALIDATE_MISSING_OFFNORMAL_LINKS = 1407;
   public static final int LC_VALIDATE_VIOLATED_CM_RULES = 1408;
   public static final int LC_IS_USED_BY_ANY_TYPE = 1409;
   public static final int LC_GET_UNIQUE_NORMAL_STATE = 1410;
   public static final int LC_QUERY_OBJECT_CLASSES_USING_LIFECYCLE = 1411;
   public static final int LC_VALIDATE_CHDOCS_USING_PART_LEVEL_LIFECYLES = 1412;
   public static final int LC_IS_USED_BY_OBJECT_CLASS = 1413;
   public static final int GET_NETNODE_NETINSTANCE = 1414;
   public static final int URF_QUERY_EXPORT_FILENAME = 1417;
   public static final int URF_QUERY_UID = 1418;
   public static final int URF_COUNT_ASSIGNED_REPORTS = 1422;
   public static final int URD_DOES_EXIST = 1426;
   public static final int CPL_QUERY_VALIDSET_VALUES_GENERIC = 1437;
   public static final int STAGE_EXISTS = 1438;
   public static final int STAGEREFAREA_EXISTS = 1442;
   public static final int REPL_IS_BRANCH_SHARED = 1452;
   public static final int REPL_IS_BRANCH_VALID = 1453;
   public static final int QUERY_DEFAULT_BASEDATABASE_UID = 1454;
   public static final int QUERY_NETBASEDB_SENDERID = 1455;
   public static final int QUERY_BRANCH_SERNDER_UID = 1456;
   public static final int REPL_MASTER_CONFIG_DOES_EXIST = 1458;
   public static final int REPL_CONFIG_GET_MAX_REVISION = 1459;
   public static final int REPL_CONFIG_IS_ALREADY_DEFINED = 1460;
   public static final int REPL_IS_SPECIAL_BRANCH_ASSIGNED = 1463;
   public static final int REPL_IS_BRANCH_ASSIGNED = 1464;
   public static final int REPL_CONFIG_IS_IN_USE = 1467;
   public static final int REPL_CONFIG_EXISTS_IN_BASEDB = 1468;
   public static final int REPL_CONFIG_EXISTS_IN_OTHER_BASEDB = 1469;
   public static final int REPL_CONFIG_HAS_SUBORDINATE_IN_THIS_BASEDB = 1470;
   public static final int REPL_IS_MASTER_IN_USE1 = 1471;
   public static final int REPL_IS_MASTER_IN_USE2 = 1472;
   public static final int REPL_CONFIG_QUERY_BRANCHES = 1490;
   public static final int REPL_CONFIG_QUERY_TYPES = 1491;
   public static final int REPL_IS_CONFIG_ALREADY_DEFINED = 1492;
   public static final int REPL_CONFIG_HAS_BRANCHES = 1493;
   public static final int REPL_IS_TYPE_ASSIGNED = 1494;
   public static final int REPL_SUBORD_CONFIG_IS_ALREADY_DEFINED = 1497;
   public static final int REPL_CONFIG_IS_OWNED_BY_SITE = 1498;
   public static final int REPL_MASTER_CONFIG_QUERY_UID = 1499;
   public static final int BUILD_QUERY_LIFECYCLE_STATE_STAGE_DETAILS = 1500;
   public static final int CPL_LC_STATE_EXISTS = 1502;
   public static final int BUILD_PROJECT_EXISTS = 1506;
   public static final int USER_EXISTS = 1507;
   public static final int BUILD_PROJ_EXISTS = 1510;
   public static final int ADMSYS_NETNODE_EXISTS = 1516;
   public static final int STAGE_QUERY_ALL_LC_STATES = 1521;
   public static final int STAGE_QUERY_NORMAL_LC_STATES = 1522;
   public static final int STAGE_QUERY_OFFNORMAL_LC_STATES = 1523;
   public static final int STAGEREFAREA_EXISTS_BY_ID = 1525;
   public static final int LC_QUERY_STATE_BY_ID = 1529;
   /**
    * Outward and inward counterparts are not a fixed distance apart. The transfers queries are
    * 1532 and 1540, a gap of 8, while the attrs, logs and log-attrs pairs differ by 10. For change
    * documents the order flips, with the inward form at 1595 before the outward form at 1596.
    */
   public static final int REPL_QUERY_OUTWARD_TRANSFERS = 1532;
   public static final int REPL_QUERY_OUTWARD_TRANSFER_ATTRS = 1533;
   public static final int REPL_QUERY_OUTWARD_TRANSFER_LOGS = 1534;
   public static final int REPL_QUERY_OUTWARD_TRANSFER_LOG_ATTRS = 1535;
   public static final int DIMCONN_QUERY_SERVER_UNIDIR_SEP = 1537;
   public static final int REPL_QUERY_ITEM_BLN_OUTWARD_TRANSFER_LOGS = 1538;
   public static final int REPL_QUERY_OUTWARD_TRANSFER_BASELINES = 1539;
   public static final int REPL_QUERY_INWARD_TRANSFERS = 1540;
   public static final int REPL_QUERY_INWARD_TRANSFER_ATTRS = 1543;
   public static final int REPL_QUERY_INWARD_TRANSFER_LOGS = 1544;
   public static final int REPL_QUERY_INWARD_TRANSFER_LOG_ATTRS = 1545;
   public static final int REPL_QUERY_INWARD_TRANSFER_BASELINES = 1547;
   public static final int REPL_QUERY_ITEM_BLN_INWARD_TRANSFER_LOGS = 1548;
   public static final int REPL_QUERY_OBJ_SPEC_UID = 1553;
   public static final int REPL_QUERY_MAX_OBJ_UID = 1554;
   public static final int QUERY_UPLOAD_INCLUSION_FILE_EXT = 1567;
   public static final int QUERY_UPLOAD_EXCLUSION_FILE_EXT = 1569;
   public static final int REPL_OTHER_CONFIG_IS_ALREADY_DEFINED = 1570;
   public static final int REPL_OTHER_SUBORD_CONFIG_IS_ALREADY_DEFINED = 1571;
   public static final int ATTRDEF_CHECK_OTHER_EXISTS_80 = 1573;
   public static final int GET_NETNODE_NETINSTANCE_BY_ID = 1574;
   public static final int GET_NETBASEDATABASE_NETINSTANCE = 1575;
   public static final int GET_USERREPORTDEFS_FROM_USERREPORTFILE = 1584;
   /**
    * The user-list reads are USER_LIST_EXISTS here, QUERY_USER_LIST at 1592 and
    * CHDOC_EXISTS_IN_USER_LIST at 1594. The matching writes are five consecutive values, -93242 to
    * -93246, from CREATE_USER_LIST_WEB to DELETE_USER_LIST_2_WEB.
    */
   public static final int USER_LIST_EXISTS = 1585;
   public static final int QUERY_USER_LIST = 1592;
   public static final int CHDOC_EXISTS = 1593;
   public static final int CHDOC_EXISTS_IN_USER_LIST = 1594;
   public static final int REPL_QUERY_INWARD_TRANSFER_CHDOCS = 1595;
   public static final int REPL_QUERY_OUTWARD_TRANSFER_CHDOCS = 1596;
   public static final int STAGEREFAREA_EXISTS_BY_UID = 1600;
   public static final int PROJECT_STAGE_EXISTS = 1601;
   public static final int QUERY_ATTACHMENT_DIMFILE_LENGTH = 1605;
   public static final int REPL_QUERY_OUTWARD_TRANSFERS_SYSDATE = 1606;
   public static final int QUERY_LC_STATE_INFO = 1610;
   public static final int GET_PRESERVATIONRULE_ATTRS = 1613;
   public static final int GET_PRESERVATIONPOLICY_PRESERVATIONRULE = 1614;
   public static final int QUERY_CHDOC_FORMAT_INFO = 1615;
   public static final int GET_REMOTEJOBLOG_ATTRS = 1617;
   public static final int GET_REMOTEJOB_REMOTEJOBLOG = 1618;
   public static final int DUR_HAS_PRODUCT_DEFAULTS = 1621;
   public static final int GET_UPLOAD_INCLUSION_PART_ID = 1622;
   public static final int CHDOC_BASELINE_TEMPLATE_LIST_RULES = 1625;

 /**
  * Carries on the rising sequence after 1625, despite the change in indentation. The band from
  * 1003 to 1731 declares 309 constants across its 729 possible numbers.
  */
 public static final int CPL_SELECT_VS_VALUES_GENERIC = 1627;
 public static final int CPL_SELECT_VS_VALUES_UDB = 1628;
 public static final int QUERY_USER_PREFS = 1632;
 public static final int GET_GROUPS_FROM_USER = 1636;
 public static final int QUERY_AREA_TRANSFER_SCRIPTS = 1637;
 public static final int QUERY_AREA_ROLLBACK_SCRIPTS = 1638;
 public static final int WS_ACTION_HISTORY = 1641;
 public static final int BLN_ACTION_HISTORY = 1642;
 public static final int GET_PRODUCT_PRIVILEGERULE_SCOPEASSIGNMENT = 1652;
 public static final int GET_PRIVILEGERULE_FROM_PRIVILEGERULESCOPEASSIGNMENT = 1653;
 public static final int GET_PRODUCT_PRIVILEGERULE_SCOPEASSIGNMENT_BYPRIV = 1654;
 public static final int VALIDCMREL_LIST_10 = 1657;
 public static final int RETRIEVE_PUBLISHED_PREFS_UID = 1662;
 public static final int FILEAREA_EXISTS = 1664;
 public static final int QUERY_PROJ_BLINE_TYPES = 1665;
 public static final int QUERY_PROJ_BLINE_PENDING_TYPES = 1666;
 public static final int USERGROUPROLE_PRIVILEGERULE_SCOPEASSIGNMENT_PRODUCT = 1667;
 public static final int USERGROUPROLE_PRIVILEGERULE_SCOPEASSIGNMENT_NO_PRODUCT = 1668;
 public static final int RETRIEVE_PRIVILEGE_SHORT_DESC = 1669;
 public static final int HAS_PROFILE = 1670;
 public static final int QUERY_PROFILE_DETAILS_NEW = 1671;
 public static final int QUERY_PROFILE_VIEWS = 1674;
 public static final int FILEAREAFILTER_EXISTS = 1676;
 public static final int FILEAREAFILTER_INUSE = 1680;
 public static final int GET_PRESERVATIONPOLICY_PRESERVATIONRULE2 = 1685;
 public static final int QUERY_PROFILE_VIEW_DETAILS = 1689;
 public static final int QUERY_PARENT_WORKSETS = 1691;
 public static final int FILEAREAFILTERRULE_MAXSEQ = 1692;
 public static final int QUERY_PROJ_REQUEST_TYPES = 1693;
 public static final int QUERY_PROJ_REQUEST_PENDING_TYPES = 1694;
 public static final int QUERY_WORKSET_RELEASES_FROM_BASLINE = 1699;
 public static final int QUERY_ALL_STAGES = 1701;
 public static final int QUERY_NEXT_STAGES = 1702;
 public static final int BLN_REVISION_HISTORY = 1703;
 public static final int QUERY_ASSIGNED_STAGES_FOR_PROJECT = 1707;
 /**
  * The list-existence and list-query reads alternate CM and IDM: 1708 and 1712 for the two
  * existence checks, then 1716 and 1717 for the two list queries.
  */
 public static final int WORKING_CM_LIST_EXISTS = 1708;
 public static final int WORKING_IDM_LIST_EXISTS = 1712;
 public static final int QUERY_WORKING_CM_LIST = 1716;
 public static final int QUERY_WORKING_IDM_LIST = 1717;
 public static final int EXTERNAL_REQUEST_EXISTS = 1722;
 public static final int QUERY_USER_PREFS_BY_TYPE = 1726;
 public static final int VALIDCMREL_LIST_10_PARENTS = 1729;
 public static final int GET_AREA_NODE_FILE_SYSTEM_NAME = 1730;
 public static final int GET_NODE_FILE_SYSTEM_NAME = 1731;

 /**
  * Stands alone between the two positive groups. The nearest values in this class are 1731 below
  * and 19105 above, so it belongs to neither run.
  */
 public static final int DBQ_GET_TODAYS_DATE = 12512;
 /**
  * Starts the highest band. It declares 21 constants across the 46 numbers from 19105 to 19150 and
  * still rises strictly in declaration order.
  */
 public static final int QUERY_OTHER_USERS_AREAS = 19105;
 public static final int QUERY_REL_PROJ_FOR_REQUESTS = 19108;
 /**
  * The off-normal count is 19109 here, while its normal-state counterpart, LC_COUNT_NORMAL_STATES,
  * is 1403 in the lower positive band. Paired reads can therefore sit in different bands.
  */
 public static final int LC_COUNT_OFF_NORMAL_STATES = 19109;
 /**
  * Four consecutive values, 19111 to 19114, give the last-edit-attribute queries one code each for
  * requests, items, baselines and projects.
  */
 public static final int QUERY_LASTEDITATTR_REQUEST = 19111;
public static final int QUERY_LASTEDITATTR_ITEM = 19112;
public static final int QUERY_LASTEDITATTR_BLINE = 19113;
public static final int QUERY_LASTEDITATTR_PROJECT = 19114;


/**
 * Separate from QUERY_ALL_BRANCHES at 1058 and QUERY_BRANCHES at 1114. The three branch queries
 * have three distinct codes across two bands.
 */
public static final int QUERY_ALL_NON_STREAM_BRANCHES = 19123;
public static final int COUNT_BASELINES_IN_PRODUCT = 19127;
public static final int COUNT_PROJECTS_IN_PRODUCT = 19128;
public static final int COUNT_ACTIVE_USERS_IN_DB = 19129;
public static final int PERSISTENT_REPORT_DOES_EXIST = 19130;
/**
 * A single stem can carry codes of both signs. MVIEW_CREATE, MVIEW_UPDATE and MVIEW_DELETE are
 * -93263 to -93265, while this query and MVIEW_QUERY_DATA at 19141 are positive.
 */
public static final int MVIEW_QUERY = 19132;
/**
 * The matching writes are SYSOBJ_RELS_ADD, SYSOBJ_RELS_DELETE_PARENT and SYSOBJ_RELS_DELETE_CHILD,
 * consecutive at -93266 to -93268. The parent query sits alone in this band.
 */
public static final int SYSOBJ_RELS_QUERY_PARENTS = 19137;
public static final int MVIEW_QUERY_DATA = 19141;
public static final int GET_DEPLOYMENT_CHECK_POINT = 19142;
public static final int GET_JOB_DETAILS = 19143;
public static final int DOES_PROD_RULE_EXIST = 19144;
public static final int GET_PRODUCTS_WITHOUT_DEFAULT_RULES = 19147;

public static final int GET_VALID_ITEM_TYPES_FOR_PRODUCT  = 19148;
/**
 * Last and highest value in the class. Keeping the band strictly ascending, and so free of
 * clashes, requires any constant appended after it to hold a value above 19150.
 */
public static final int GET_IDE_INFO_PROJECTS_WITH_PRODUCTS  = 19150;

}
