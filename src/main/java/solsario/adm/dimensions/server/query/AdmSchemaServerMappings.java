/*
 * Holds numeric identifiers as compile-time constants of a package-private interface with no
 * methods: positive long OC_* codes for object classes and negative int SA_* codes for system
 * attributes. Interface fields are implicitly public, static and final, so code in this package
 * reads them through the interface name or by implementing the interface, and no state or call
 * order is involved. Because each value is a constant expression, javac copies it into every class
 * that uses it, so a changed value reaches those classes only after they are recompiled. Every OC
 * value is positive and every SA value negative, so the two sets never share a number.
 */
package solsario.adm.dimensions.server.query;

/**
 * Numeric identifiers of the server object classes ({@code OC_*}) and of the
 * system attributes ({@code SA_*}) used in schema queries.
 */
interface AdmSchemaServerMappings {
    /**
     * @see solsario.adm.dimensions.server.information.RepositoryItem
     */
    long OC_PART = 0x00001L;
    /**
     * @see Item10
     */
    long OC_ITEM = 0x00002L;
    /**
     * @see Baseline
     */
    long OC_BASELINE = 0x00004L;
    /**
     * @see UserList
     */
    long OC_USERLIST = 0x00006L;
    /**
     * @see Lifecycle
     */
    long OC_LIFECYCLE = 0x00007L;
    /**
     * @see ChangeDocument
     */
    long OC_CHANGEDOCUMENT = 0x00008L;
    /**
     * @see Product
     */
    long OC_PRODUCT = 0x0000cL;
    /**
     * @see Release
     */
    long OC_RELEASE = 0x00010L;
    /**
     * @see Customer
     */
    long OC_CUSTOMER = 0x00020L;
    /**
     * @see WorkSet
     */
    long OC_WORKSET = 0x00040L;
    /**
     * @see DimDirectory
     */
    long OC_DIMDIRECTORY = 0x00080L;
    /**
     * @see WorkingCMList
     */
    long OC_WORKINGCMLIST = 0x000A0L;
    /**
     * @see WorkingIDMList
     */
    long OC_WORKINGIDMLIST = 0x000A1L;
    /**
     * @see DIMUser
     */
    long OC_USER = 0x00100L;
    /**
     * @see WorkPackage
     */
    long OC_WORKPACKAGE = 0x00400L;
    /**
     * @see SecurityChangeDocument
     */
    long OC_SECCHANGEDOCUMENT = 0x01000L;
    /**
     * @see Archive
     */
    long OC_ARCHIVE = 0x01388L;
    /**
     * @see Attachment
     */
    long OC_ATTACHMENT = 0x01389L;
    /**
     * @see AttributeBlock
     */
    long OC_ATTRIBUTEBLOCK = 0x0138aL;
    /**
     * @see BaselineCode
     */
    long OC_BASELINECODE = 0x0138bL;
    /**
     * @see Branch
     */
    long OC_BRANCH = 0x0138cL;
    /**
     * @see BrowseTemplate
     */
    long OC_BROWSETEMPLATE = 0x0138dL;
    /**
     * see BuildProject
     */
    long OC_BUILDPROJECT = 0x0138eL;
    /**
     * @see ChangeDocumentRelationshipName
     */
    long OC_CHDOCRELATIONSHIPNAME = 0x01390L;
    /**
     * @see Format
     */
    long OC_FORMAT = 0x01391L;
    /**
     * @see GlobalAttributeDefinition
     */
    long OC_GLOBALATTRIBUTEDEFINITION = 0x01392L;
    /**
     * @see LocalAttributeDefinition
     */
    long OC_LOCALATTRIBUTEDEFINITION = 0x01393L;
    /**
     * @see LifecycleBuildTypeDefinitionPLAssignment
     */
    long OC_LCBTDPLASSIGNMENT = 0x01394L;
    /**
     * @see ReplicateItemMasterConfiguration
     */
    long OC_REPLITEMMASTERCONFIG = 0x01395L;
    /**
     * @see ReplicateBaselineMasterConfiguration
     */
    long OC_REPLBLNMASTERCONFIG = 0x01396L;
    /**
     * @see ReplicateChangeDocumentMasterConfiguration
     */
    long OC_REPLCHDOCMASTERCONFIG = 0x01397L;
    /**
     * @see ReplicateItemSubordinateConfiguration
     */
    long OC_REPLITEMSUBORDINATECONFIG = 0x01398L;
    /**
     * @see ReplicateBaselineSubordinateConfiguration
     */
    long OC_REPLBLNSUBORDINATECONFIG = 0x01399L;
    /**
     * @see ReplicateChangeDocumentSubordinateConfiguration
     */
    long OC_REPLCHDOCSUBORDINATECONFIG = 0x0139aL;
    /**
     * @see NetworkBaseDB
     */
    long OC_NETBASEDATABASE = 0x0139bL;
    /**
     * @see NetworkCodeSet
     */
    long OC_NETCODESET = 0x0139cL;
    /**
     * @see NetworkContact
     */
    long OC_NETCONTACT = 0x0139dL;
    /**
     * @see NetworkFileSys
     */
    long OC_NETFILESYS = 0x0139eL;
    /**
     * @see NetworkNode
     */
    long OC_NETNODE = 0x0139fL;
    /**
     * @see NetworkOpSys
     */
    long OC_NETOPSYS = 0x013a0L;
    /**
     * @see NetworkObject
     */
    long OC_NETOBJECT = 0x013a1L;
    /**
     * @see NetworkProtocol
     */
    long OC_NETPROTOCOL = 0x013a2L;
    /**
     * @see PersistentQuery
     */
    long OC_PERSISTENTQUERY = 0x013a3L;
    /**
     * @see PreservationPolicy
     */
    long OC_PRESERVATIONPOLICY = 0x013a4L;

    /**
     * @see RelationshipName
     */
    long OC_RELATIONSHIPNAME = 0x013a6L;
    /**
     * @see ReleaseTemplate
     */
    long OC_RELEASETEMPLATE = 0x013a7L;
    /**
     * @see RemoteJob
     */
    long OC_REMOTEJOB = 0x13a8L;
    /**
     * @see RemoteJobLog
     */
    long OC_REMOTEJOBLOG = 0x013a9L;
    /**
     * @see RoleDefinition
     */
    long OC_ROLEDEFINITION = 0x013aaL;
    /**
     * @see Stage
     */
    long OC_STAGE = 0x013abL;
    /**
     * @see ProjectStage
     */
    long OC_PROJECTSTAGE = 0x013adL;
    /**
     * 0x013ae is 5038 decimal, counted from 0x01388 = 5000. The block of class codes that begins
     * there is not dense: 0x013ac, between OC_STAGE at 0x013ab and OC_PROJECTSTAGE at 0x013ad, has
     * no name in this interface.
     */
    long OC_TEMPLATE = 0x013aeL;
    /**
     * @see TypePriming
     */
    long OC_TYPEPRIMING = 0x013afL;
    /**
     * @see UpdateRulesObject
     */
    long OC_UPDATERULESOBJECT = 0x013b0L;
    /**
     * @see ReportDefinition
     */
    long OC_USERREPORTDEFINITION = 0x013b1L;
    /**
     * @see UserReportFile
     */
    long OC_USERREPORTFILE = 0x013b2L;
    /**
     * @see ValidSet
     */
    long OC_VALIDSET = 0x013b3L;

    /**
     * @see dimensions.interfaces.security.Group
     */
    long OC_GROUP = 0x013b5L;
    /**
     * @see dimensions.interfaces.security.Privilege
     */
    long OC_PRIVILEGE = 0x013b6L;
    /**
     * @see dimensions.interfaces.security.PrivilegeRule
     */
    long OC_PRIVILEGERULE = 0x013b7L;
    /**
     * @see dimensions.interfaces.security.PrivilegeRuleScopeAssignment
     */
    long OC_PRIVILEGERULESCOPEASSIGNMENT = 0x013b8L;
    /**
     * @see dimensions.interfaces.common.BaseDatabase
     */
    long OC_BASEDATABASE = 0x013b9L;
    /**
     * @see solsario.adm.dimensions.server.information.NetworkConfiguration
     */
    long OC_NETCONFIG = 0x013baL;
    /**
     * @see solsario.adm.dimensions.server.information.Rule
     */
    long OC_RULE = 0x013bbL;
    /**
     * @see solsario.adm.dimensions.server.information.PrivilegeRuleScope
     */
    long OC_PRIVILEGERULESCOPE = 0x013bcL;
    /**
     * @see solsario.adm.dimensions.server.information.FileAreaFilter
     */
    long OC_FILEAREAFILTER = 0x013beL;
    /**
     * @see solsario.adm.dimensions.server.information.FileAreaFilterRule
     */
    long OC_FILEAREAFILTERRULE = 0x013bfL;
    /**
     * @see solsario.adm.dimensions.server.information.MailNotificationRule
     */
    long OC_MAILNOTIFICATIONRULE = 0x013c0L;
    /**
     * @see solsario.adm.dimensions.server.information.MailSubscription
     */
    long OC_MAILSUBSCRIPTION = 0x013c1L;
    /**
     * 0x013c2 is 5058 decimal, inside the run from 0x013be to 0x013ce that starts with
     * OC_FILEAREAFILTER. 0x013bd, just below that run, has no name here.
     */
    long OC_PROFILEDEFINITION = 0x013c2L;
    /**
     * @see solsario.adm.dimensions.server.information.ProfileView
     */
    long OC_PROFILEVIEW = 0x013c3L;
    /**
     * @see solsario.adm.dimensions.server.information.ProfileOperation
     */
    long OC_PROFILEOPERATION = 0x013c4L;
    /**
     * @see solsario.adm.dimensions.server.information.FavouriteReport
     */
    long OC_FAVREPORT = 0x013c5L;
    /**
     * @see solsario.adm.dimensions.server.information.PersistentReport
     */
    long OC_PERSISTENTREPORT = 0x013c6L;
    /**
     * @see solsario.adm.dimensions.server.information.RequestProviderDefinition
     */
    long OC_REQUESTPROVIDERDEFINITION = 0x013c7L;
    /**
     * @see solsario.adm.dimensions.server.information.RequestProvider
     */
    long OC_REQUESTPROVIDER = 0x013c8L;
    /**
     * @see solsario.adm.dimensions.server.information.RequestProviderAttributeDefinition
     */
    long OC_REQUESTPROVIDERATTRIBUTEDEFINITION = 0x013c9L;
    /**
     * @see solsario.adm.dimensions.server.information.ScheduledJob
     */
    long OC_SCHEDULEDJOB = 0x013caL;
    /**
     * @see solsario.adm.dimensions.server.information.ScheduledJobHistory
     */
    long OC_SCHEDULEDJOBHISTORY = 0x013cbL;
    /**
     * @see solsario.adm.dimensions.server.information.ScheduledJobCommand
     */
    long OC_SCHEDULEDJOBCOMMAND = 0x013ccL;
    /**
     * @see solsario.adm.dimensions.server.information.MultiView
     */
    long OC_MULTIVIEW = 0x013cdL;
    /**
     * @see solsario.adm.dimensions.server.information.StreamGroup
     */
    long OC_STREAMGROUP = 0x013ceL;

    /**
     * From here 0x02000, 0x04000, 0x08000, 0x10000 and 0x20000 are single bits, but the OC codes
     * as a whole do not form a bit mask. OC_LIFECYCLE is 7, the same bits as OC_PART | OC_ITEM |
     * OC_BASELINE (1 | 2 | 4), and OC_PRODUCT is 0x0c, the same as OC_BASELINE | OC_CHANGEDOCUMENT
     * (4 | 8). For example, 7 & OC_ITEM gives 2, not 0, so only an equality test tells one class
     * code from another.
     */
    long OC_REQUIREMENT = 0x02000L;
    long OC_FILEAREA = 0x04000L;
    /**
     * 0x04001 is OC_FILEAREA plus one, so a test such as (code & OC_FILEAREA) != 0 is true for
     * both OC_FILEAREA and OC_WORKSETAREA.
     */
    long OC_WORKSETAREA = 0x04001L;
    long OC_REQUIREMENTCOLLECTION = 0x08000L;
    long OC_RMPROJECT = 0x10000L;
    long OC_EXTERNALREQUEST = 0x20000L;
    /**
     * @see Change
     */
    long OC_CHANGE = 0x8000000L;

    /**
     * 0x80000000L is 2147483648, one more than Integer.MAX_VALUE, so it fits only in a long. A
     * cast to int turns it into Integer.MIN_VALUE (-2147483648). Every other OC code, up to
     * OC_CHANGE at 0x8000000 (134217728), keeps its value through the same cast.
     */
    long OC_TYPE = 0x80000000L;

    /**
     * System attribute codes are negative ints counting down from -1. The first run covers -1 to
     * -11, -12 is left out before SA_COMMENT at -13, and later groups start at -100, -200, -300,
     * -400, -500, -700, -800, -901, -1000, -2000 and -5001.
     */
    int SA_PRODUCT_NAME = -1;
    int SA_ID = -2;
    int SA_TYPE_NAME = -3;
    int SA_VARIANT = -4;
    int SA_REVISION = -5;
    int SA_DESCRIPTION = -6;
    int SA_USER_NAME = -7;
    int SA_STATUS = -8;
    int SA_ACTION_DATE = -9;
    int SA_ITEM_IS_EXTRACTED = -10;
    int SA_ADM_UID = -11;
    int SA_COMMENT = -13;
    /**
     * -55 stands alone between the first run, which ends at -13, and the -100 group.
     */
    int SA_PARENT_DIR_UID = -55;
    /**
     * The -100 group holds exactly the three SA_PART_* codes, -100 to -102.
     */
    int SA_PART_PART_NO = -100;
    int SA_PART_LOCAL_NO = -101;
    int SA_PART_IS_CONFIG_PART = -102;
    /**
     * Codes -200 through -224 are used with -206, -210, -219, -220 and -222 left out, so they
     * cannot be walked as a contiguous range.
     */
    int SA_FORMAT = -200;
    int SA_ITEMFILE_FILENAME = -201;
    int SA_ITEM_FILE_VERSION = -202;
    int SA_SPEC_UID = -203;
    int SA_DIR_UID = -204;
    int SA_ITEM_LIB_FILE_NAME = -205;
    /**
     * @see solsario.adm.dimensions.server.information.RepositoryItem#getItemLibFileSize()
     */
    int SA_ITEM_LIB_LENGTH = -207;
    /**
     * @see solsario.adm.dimensions.server.information.RepositoryItem#getItemLibCheckSum()
     */
    int SA_CHECK_SUM = -208;
    /**
     * @see solsario.adm.dimensions.server.information.DimFile
     */
    int SA_DIMFILE_LENGTH = -209;
    int SA_ITEM_IS_COMPRESSED = -211;
    int SA_FULL_PATH_NAME = -212;
    int SA_CHECKOUT_FULL_PATH = -213;
    int SA_ITEM_REVISED_DATE = -214;
    int SA_SENDER_ID = -215;
    int SA_ITEM_ARCHIVE_STATE = -216;
    int SA_ITEM_IS_OFFLINE = -217;
    int SA_ADM_SPEC = -218;
    int SA_STAGE_ID = -221;
    int SA_LOCKED_USER = -223;
    int SA_LOCKED_DATETIME = -224;
    /**
     * The -300 group, -300 to -304, holds only SA_BLINE_* names. Further baseline codes sit in the
     * -5000 range, for example SA_BLINE_IS_EDITABLE at -5007.
     */
    int SA_BLINE_TEMPLATE_ID = -300;
    int SA_BLINE_MODE_STR = -301;
    int SA_BLINE_TOP_PART_SPEC = -302;
    int SA_BLINE_CREATION_MECHANISM = -303;
    int SA_BLINE_FLAGS = -304;
    /**
     * The -400 group runs from -400 to -407, then skips -408 and -410, placing
     * SA_DELEGATED_OWNERSITE at -409 and SA_OWNERSITE at -411.
     */
    int SA_CHDOC_DOC_SEQ = -400;
    int SA_CREATE_DATE = -401;
    int SA_ORIGINATOR = -402;
    int SA_ACTION_NUM = -403;
    int SA_CHDOC_SUPER_TYPE = -404;
    int SA_CM_PHASE = -405;
    int SA_UPDATE_DATE = -406;
    int SA_LIFECYCLE_ID = -407;
    int SA_DELEGATED_OWNERSITE = -409;
    int SA_OWNERSITE = -411;
    /**
     * The -500 group runs without gaps from -500 to -506. No code starts with -6xx, and the next
     * group begins at -700.
     */
    int SA_USER_GROUP_ID = -500;
    int SA_USER_FULL_NAME = -501;
    int SA_USER_PHONE = -502;
    int SA_USER_DEPT = -503;
    int SA_USER_SITE = -504;
    int SA_USER_BASE_DB = -505;
    int SA_EMAIL = -506;
    int SA_TEMPLATE_ID = -700;
    int SA_RELEASE_BLN_ID = -701;
    /**
     * -800 to -802 hold the three SA_CUSTOMER_* codes.
     */
    int SA_CUSTOMER_LOCATION = -800;
    int SA_CUSTOMER_PROJECT = -801;
    int SA_CUSTOMER_CONTACT = -802;
    /**
     * This group starts at -901, not -900. -903 is SA_LOCKED rather than a SA_WSET_* name, and the
     * SA_WSET_* codes resume at -911 and run to -917.
     */
    int SA_WSET_IS_TRUNK = -901;
    int SA_WSET_IS_ENFORCED_REV = -902;
    int SA_LOCKED = -903;
    int SA_WSET_CM_RULES_USAGE = -911;
    int SA_WSET_PATH_CONTROL = -912;
    int SA_WSET_DEPLOY_METHOD = -913;
    int SA_WSET_IS_STREAM = -914;
    int SA_WSET_IS_TOPIC = -915;
    int SA_WSET_IS_VISIBLE = -916;
    int SA_WSET_IS_SHELF = -917;
    /**
     * -1000 is a single code between the -900 group and the -2000 group.
     */
    int SA_LOCKED_FILE = -1000;
    /**
     * -2000 to -2009 run without gaps, then -2012 follows with -2010 and -2011 left out.
     */
    int SA_CHANGE_TYPE = -2000;
    int SA_PATH = -2001;
    int SA_MOVED_FROM = -2002;
    int SA_PROJECT_SPEC = -2003;
    int SA_REQUEST_UID = -2004;
    int SA_ITEM_UID = -2005;
    int SA_OBJ_TYPE = -2006;
    int SA_CHANGE_DATE = -2007;
    int SA_RELATED_TO_WORKSET = -2008;
    int SA_IRT_REQUESTS = -2009;
    int SA_ORIGINATED_FROM = -2012;
    /**
     * From -5001 the codes form one long descending sequence that ends at -5376, the last line of
     * the interface. Scattered values are left out, for instance -5005, -5006, -5009 and -5010
     * near the start.
     */
    int SA_ARCHIVE_BASELINE_ID = -5001;
    int SA_ARCHIVE_TAPE_LABEL = -5002;
    int SA_ARCHIVE_TYPE = -5003;
    int SA_ARCHIVE_VOLUME_ID = -5004;
    int SA_BLINE_IS_EDITABLE = -5007;
    int SA_BLINE_MODE = -5008;
    int SA_BLINE_TOP_PART_ID = -5011;
    int SA_BLINE_TOP_PART_PCS = -5012;
    int SA_BLINE_TOP_PART_VAR = -5014;
    int SA_BLINECODE_FLAG = -5015;
    int SA_BRANCH_SENDER_UID = -5017;
    int SA_PARENT_CLASS = -5018;
    int SA_CHDOC_ACTION_VER = -5022;
    int SA_CHDOC_CUR_ACTION_VER = -5023;
    int SA_CHDOC_DETAILED_VER = -5024;
    int SA_CHDOC_HAS_ATTACHMENTS = -5026;
    int SA_CHDOC_IS_HELD = -5027;
    int SA_LC_SEQ = -5029;
    int SA_RELNAME_CLASS = -5030;
    int SA_RELNAME_CLASS_STR = -5031;
    int SA_PARENT_UID = -5032;
    int SA_MIME_TYPE = -5033;
    int SA_ITEM_MIME_TYPES = -5034;
    int SA_FORMAT_TYPE = -5035;
    /**
     * The SA_ATTRDEF_* run covers -5036 to -5063 with no missing value, 28 codes in all. Six more
     * SA_ATTRDEF_* codes appear much later, at -5331 to -5336.
     */
    int SA_ATTRDEF_ATTRNO = -5036;
    int SA_ATTRDEF_ACTUALWIDTH = -5037;
    int SA_ATTRDEF_DATATYPE = -5038;
    int SA_ATTRDEF_ATTRTYPE = -5039;
    int SA_ATTRDEF_MVATYPE = -5040;
    int SA_ATTRDEF_DISPLAYLENGTH = -5041;
    int SA_ATTRDEF_DISPLAYWIDTH = -5042;
    int SA_ATTRDEF_DISPLAYHEIGHT = -5043;
    int SA_ATTRDEF_DISPLAYORDER = -5044;
    int SA_ATTRDEF_IS_DISPLAY = -5045;
    int SA_ATTRDEF_IS_CATDISP = -5046;
    int SA_ATTRDEF_PROMPT = -5047;
    int SA_ATTRDEF_TYPE_NAME = -5048;
    int SA_ATTRDEF_LOVCOLUMN = -5049;
    int SA_ATTRDEF_TYPE_UID = -5050;
    int SA_ATTRDEF_VALIDSET_UID = -5051;
    int SA_ATTRDEF_VALIDATION_GROUP_NAME = -5052;
    int SA_ATTRDEF_BLOCK = -5053;
    int SA_ATTRDEF_MCBCOLUMN = -5054;
    int SA_ATTRDEF_HELP_MESSAGE = -5055;
    int SA_ATTRDEF_IS_UPDATABLE = -5056;
    int SA_ATTRDEF_IS_ALLREVS = -5057;
    int SA_ATTRDEF_IS_PREVREV = -5058;
    int SA_ATTRDEF_KEEP_UPDATE_HISTORY = -5059;
    int SA_ATTRDEF_IS_SENSITIVE = -5060;
    int SA_ATTRDEF_IS_MANDATORY = -5061;
    int SA_ATTRDEF_DEFAULT_VALUE = -5062;
    int SA_ATTRDEF_IS_AUTOPOPULATED = -5063;
    /**
     * SA_LCBT_* codes come in pairs from -5064/-5065 to -5070/-5071. Each name ending in _UID or
     * _ID is followed by the matching _OBJ name at the next lower value.
     */
    int SA_LCBT_PART_UID = -5064;
    int SA_LCBT_PART_OBJ = -5065;
    int SA_LCBT_RELATED_TYPE_UID = -5066;
    int SA_LCBT_RELATED_TYPE_OBJ = -5067;
    int SA_LCBT_RELATED_BT_UID = -5068;
    int SA_LCBT_RELATED_BT_OBJ = -5069;
    int SA_LCBT_RELATED_LC_ID = -5070;
    int SA_LCBT_RELATED_LC_OBJ = -5071;
    /**
     * -5072 to -5074 are followed by -5076 and -5077, leaving -5075 without a name.
     */
    int SA_DIMFILE_CHECK_SUM = -5072;
    int SA_ITEM_BUILD_UID = -5073;
    int SA_ITEM_IPD_ID = -5074;
    int SA_ITEM_IS_DERIVED = -5076;
    int SA_ITEM_IS_EDITABLE = -5077;
    /**
     * -5081 follows -5077, leaving -5078 to -5080 without names. The codes then run to -5084, and
     * -5085 is skipped before SA_LATEST at -5086.
     */
    int SA_ITEM_LOC = -5081;
    int SA_ITEM_REVISION_COMMENT = -5082;
    int SA_ITEM_PREVIOUS_REVISION = -5083;
    int SA_ITEMFILE_DIRECTORY = -5084;
    int SA_LATEST = -5086;
    int SA_PARENT_DIR_NAME = -5087;
    /**
     * SA_REPL_* codes run from -5088 to -5096 without gaps. -5089 carries the _STR form of the
     * name at -5088.
     */
    int SA_REPL_BASEDB_UID = -5088;
    int SA_REPL_BASEDB_UID_STR = -5089;
    int SA_REPL_WORKSET_ID = -5090;
    int SA_REPL_IS_ENABLED = -5091;
    int SA_REPL_IS_TRANSFERRED = -5092;
    int SA_REPL_IS_REPLICATES_BACK = -5093;
    int SA_REPL_IS_OFFLINE = -5094;
    int SA_REPL_SITE_ID = -5095;
    int SA_REPL_IS_REFERENCE_SITE = -5096;
    int SA_LIFECYCLE_HAS_IMAGE = -5097;
    int SA_LIFECYCLE_IMAGE_UID = -5098;
    /**
     * Codes from -5099 to -5109 are contiguous. The only names in that run without a NET prefix
     * are -5102 and -5103.
     */
    int SA_NETBASEDB_CONTACT = -5099;
    int SA_NETBASEDB_INSTANCE = -5100;
    int SA_NETBASEDB_ROOT_DIR = -5101;
    int SA_CAP_REPLICATE = -5102;
    int SA_VERSION = -5103;
    int SA_NETBASEDB_SITE_NO = -5104;
    int SA_NETCONTACT_ADDRESS = -5105;
    int SA_NETCONTACT_FULL_NAME = -5106;
    int SA_NETCONTACT_ID = -5107;
    int SA_NETCONTACT_TITLE = -5108;
    int SA_NETCONTACT_TYPE = -5109;
    /**
     * -5110 to -5112 have no names here. The SA_NETNODE_* codes take -5113 to -5116, and -5117 is
     * skipped before SA_CASE at -5118.
     */
    int SA_NETNODE_CONTACT = -5113;
    int SA_NETNODE_LOGICAL = -5114;
    int SA_NETNODE_OPSYS = -5115;
    int SA_NETNODE_PHYSICAL_NAME = -5116;
    int SA_CASE = -5118;
    int SA_LIB_PROTECTION = -5119;
    int SA_NETOBJ_PROCESS = -5120;
    int SA_NETOBJ_PROTOCOL_DESC = -5121;
    int SA_NETOBJ_PROTOCOL_SPEC = -5122;
    int SA_PART_IS_EDITABLE = -5123;
    int SA_PRSTQRY_IS_PUBLIC = -5124;
    int SA_CLIENT_DATA_TYPE = -5125;
    int SA_DEFAULT_RULE = -5126;
    int SA_DEFAULT_RULE_ID = -5127;
    /**
     * -5128 to -5134 have no names here. The run resumes at -5135 and continues without gaps to
     * -5147.
     */
    int SA_JOB_CLASS = -5135;
    int SA_REMOTE_JOB_SPEC = -5136;
    int SA_NODE_NAME = -5137;
    int SA_TEMPLATE = -5138;
    int SA_REMOTE_USER = -5139;
    int SA_RESULT_CODE = -5140;
    int SA_SUBMIT_DATA = -5141;
    int SA_LOG_FILENAME = -5142;
    int SA_LOG_TYPE = -5143;
    int SA_LOG = -5144;
    int SA_ROLEDEF_DESC = -5145;
    int SA_STAGE_ALIAS = -5146;
    int SA_STAGE_SEQ = -5147;


    /**
     * -5148 to -5156 have no names in this interface. This group resumes at -5157, and -5160 to
     * -5162 are skipped before -5163.
     */
    int SA_PROJECT_NAME = -5157;
    int SA_PROJSTAGE_PROJECT_OBJ = -5158;
    int SA_PROJSTAGE_STAGE_OBJ = -5159;
    int SA_PROJSTAGE_PRESERVATION_POLICY_OBJ = -5163;
    int SA_CM_RULES_IS_ENABLED = -5164;
    int SA_ITEMTYPE_LIBRARY = -5165;
    int SA_LIBRARY_IS_DEFAULT = -5166;
    int SA_LIBRARY_IS_DELTA = -5167;
    int SA_LIBRARY_NODE = -5168;
    /**
     * The SA_TYPE_* codes run from -5170 to -5190, except that -5177 is skipped. -5169, just
     * before them, is skipped too.
     */
    int SA_TYPE_ACTION_STATE = -5170;
    int SA_TYPE_IS_BUILDABLE = -5171;
    int SA_TYPE_CLOSE_STATE = -5172;
    int SA_TYPE_CHDOC_REQUIRED = -5173;
    int SA_TYPE_DESC = -5174;
    int SA_TYPE_EXTRACT_STATE = -5175;
    int SA_TYPE_FREEZE_STATE = -5176;
    int SA_TYPE_PERM_RELATE_CHDOCS = -5178;
    int SA_TYPE_PERM_RELATE_ITEMSA = -5179;
    int SA_TYPE_PERM_RELATE_ITEMSR = -5180;
    int SA_TYPE_PERM_RELATE_PARTS = -5181;
    int SA_TYPE_PERM_UPDATE_ATTRS = -5182;
    int SA_TYPE_RELATE_STATE = -5183;
    int SA_TYPE_SEQ = -5184;
    int SA_TYPE_TEMPLATE1 = -5185;
    int SA_TYPE_TEMPLATE2 = -5186;
    int SA_TYPE_PRIMING_TYPE_UID = -5187;
    int SA_TYPE_PRIMING_TYPE_OBJ = -5188;
    int SA_TYPE_PRIMING_RELATED_TYPE_UID = -5189;
    int SA_TYPE_PRIMING_RELATED_TYPE_OBJ = -5190;
    /**
     * -5191 to -5194, -5196 and -5198 carry no name here.
     */
    int SA_USER_PCMS_DB = -5195;
    int SA_USER_PRIVILEGE = -5197;
    /**
     * SA_URD_* codes run from -5199 to -5209. The prompts are numbered 2 to 8 and count down from
     * -5203, so SA_URD_PROMPT8 is -5203 - 6 = -5209.
     */
    int SA_URD_OP_SYS = -5199;
    int SA_URD_SCOPE = -5200;
    int SA_URD_USER_FILTER = -5201;
    int SA_URD_FLAG = -5202;
    int SA_URD_PROMPT2 = -5203;
    int SA_URD_PROMPT3 = -5204;
    int SA_URD_PROMPT4 = -5205;
    int SA_URD_PROMPT5 = -5206;
    int SA_URD_PROMPT6 = -5207;
    int SA_URD_PROMPT7 = -5208;
    int SA_URD_PROMPT8 = -5209;
    /**
     * -5210 and -5211 are the only SA_VALIDSET_* codes.
     */
    int SA_VALIDSET_NUM_COLS = -5210;
    int SA_VALIDSET_VALIDATION_ERR_MSG = -5211;
    int SA_WSET_IS_BRANCH = -5212;
    int SA_WSET_IS_EDITABLE = -5213;
    /**
     * -5214 to -5216 and -5222 have no names. The SA_AREA_* codes in this stretch sit at -5218 to
     * -5221 and at -5223 to -5224.
     */
    int SA_WSET_USER_DIR = -5217;
    int SA_AREA_NETNODE_NAME = -5218;
    int SA_AREA_DIRECTORY = -5219;
    int SA_AREA_USERNAME = -5220;
    int SA_AREA_PASSWORD = -5221;
    int SA_AREA_OWNER = -5223;
    int SA_AREA_KEEP_FILES_AFTER_PROMOTION = -5224;
    int SA_PRIVILEGE_OBJ_TYPE = -5225;
    int SA_PRIVILEGE_OBJ_TYPE_STR = -5226;
    int SA_WSET_IS_PARALLEL_EXTRACT = -5227;
    /**
     * -5228 and -5229 are skipped. From -5230 the codes continue without a gap to -5259, 30
     * values.
     */
    int SA_PRIVILEGE_ID = -5230;
    int SA_PRIVILEGE_UID = -5231;
    int SA_PRIVILEGE_RULE_UID = -5232;
    int SA_PRIVILEGE_RULE_RELATED_TYPE = -5233;
    int SA_PRIVILEGE_RULE_PRODUCT_ID = -5234;
    int SA_PRIVILEGE_RULE_PRODUCT = -5235;
    int SA_PRIVILEGERULE_SCOPE_UID = -5236;
    int SA_PRIVILEGERULE_SCOPE_ASSIGNMENT_UID =-5237;
    int SA_PRIVILEGERULE_SCOPE_PROD_UID = -5238;
    int SA_PRIVILEGERULE_SCOPE_PROD_NAME = -5239;
    int SA_PRIVILEGERULE_SCOPE_RELATED_UID = -5240;
    int SA_PRIVILEGERULE_SCOPE_RELATED_NAME = -5241;
    int SA_PRIVILEGERULE_SCOPE_RELATED_TYPE = -5242;
    int SA_PRIVILEGERULE_SCOPE_RELATED_TYPE_NAME = -5243;
    int SA_PRIVILEGE_RULE_ID = -5244;
    int SA_PRIVILEGE_DISPLAY_CLASS = -5245;
    int SA_PRIVILEGE_DISPLAY_CLASS_STR = -5246;
    int SA_PRIVILEGE_RULE_DISPLAY_CLASS = -5247;
    int SA_PRIVILEGE_RULE_DISPLAY_ORDER = -5248;
    int SA_PRIVILEGE_DISPLAY_ORDER = -5249;
    int SA_PRIVILEGE_SHORT_DESC = -5250;
    int SA_PRIVILEGE_RULE_SHORT_DESC = -5251;
    int SA_IS_GSL = -5252;
    int SA_CLASS_UID = -5253;
    int SA_CLASS_SPEC = -5254;
    int SA_RTM_ID = -5255;
    int SA_IDE_TAG = -5256;
    int SA_IDE_PROJECT_NAME = -5257;
    int SA_IDE_DM_UID = -5258;
    int SA_IDE_INITIAL = -5259;
    /**
     * -5260 to -5262 are skipped. From -5263 the run reaches -5280 without a gap, including the
     * two documented codes at -5277.
     */
    int SA_RULE_TYPE = -5263;
    int SA_AREA_FILTER_RULE_SEQ = -5264;
    int SA_AREA_FILTER_UID = -5265;
    int SA_FILE_PATTERN = -5266;
    int SA_STAGE_OBJ = -5267;
    int SA_STAGE_UID = -5268;
    int SA_NOTIF_PRIVATE = -5269;
    int SA_NOTIF_CONTEXT = -5270;
    int SA_NOTIF_TYPE = -5271;
    int SA_NOTIF_SUBJECT = -5272;
    int SA_NOTIF_BODY = -5273;
    int SA_NOTIF_DISPLAY_TEXT = -5274;
    int SA_TYPE_FLAG = -5275;
    int SA_TYPE_UID = -5276;
    /**
     * @see dimensions.interfaces.admin.AdminNotifBean#getPreStatus()
     */
    int SA_NOTIF_PRESTATUS = -5277;
    int SA_NOTIF_POSTSTATUS = -5278;
    int SA_SUBSCRIBER_NOTIF_UID = -5279;
    int SA_SUBSCRIBER_UID = -5280;
    /**
     * -5281 and -5282 are skipped. From -5283 the codes run without gaps to -5315, across the
     * documented lines at -5284 and -5297.
     */
    int SA_SUBSCRIBER_TYPE = -5283;
    /**
     * @see SubscriberBean#getAssignmentType()
     */
    int SA_SUBSCRIBER_ASSIGNMENT_TYPE = -5284;
    /**
     * SA_PROFILE_VIEWS_* and SA_PROFILE_OPS_* codes interleave. Views take -5285 to -5287 and
     * -5290, and operations take -5288, -5289 and -5291.
     */
    int SA_PROFILE_VIEWS_CATEGORY = -5285;
    int SA_PROFILE_VIEWS_SUBCAT = -5286;
    int SA_PROFILE_VIEWS_VIEW = -5287;
    int SA_PROFILE_OPS_CATEGORY = -5288;
    int SA_PROFILE_OPS_OPERATION = -5289;
    int SA_PROFILE_VIEWS_SEQ = -5290;
    int SA_PROFILE_OPS_SEQ = -5291;
    int SA_PROJECT_UID = -5292;
    int SA_POLICY_UID = -5293;
    int SA_FORMAT_COMPRESSION = -5294;
    int SA_TYPE_DISABLED = -5295;
    int SA_WSET_IS_MANUAL_DEPLOYMENT = -5296;
    /**
     * @see BaselineComponent#getPartDigest()
     */
    int SA_DIGEST = -5297;
    int SA_VISIBLE = -5298;
    int SA_WSET_IS_COPY_ON_DEPLOY = -5299;
    int SA_CURRENT_STATUS = -5300;
    int SA_RTM_TITLE = -5301;
    int SA_AREA_CS_UID = -5302;
    int SA_RTM_COL_TYPE = -5303;
    int SA_RTM_COL_SPEC = -5304;
    int SA_PART_REL_UID = -5305;
    int SA_FAV_UID = -5306;
    int SA_USER_UID = -5307;
    int SA_REPORT_UID = -5308;
    int SA_REPORT_ID = -5309;
    int SA_REPORT_PUBLIC = -5310;
    int SA_SQML_DATA = -5311;
    int SA_SQML_LEN = -5312;
    int SA_RTM_REL_REQ_UID = -5313;
    int SA_AREA_FILTER_RULE_PART = -5314;
    int SA_AREA_FILTER_RULE_RECURSE_PART = -5315;
    /**
     * -5316 is skipped before this code, and -5324 is skipped after SA_RTM_DBNAME at -5323.
     */
    int SA_WSET_MAINLINE_SPEC = -5317;
    int SA_CHDOC_OPT_PROJECT_SPEC = -5318;
    int SA_CHDOC_PROJECT_SPEC = -5319;
    /**
     * SA_RTM_* codes are scattered: -5255, -5301, -5303, -5304 and -5313, then -5320 to -5328
     * without -5324.
     */
    int SA_RTM_PROJ_UID = -5320;
    int SA_RTM_URL = -5321;
    int SA_RTM_WS_URL = -5322;
    int SA_RTM_DBNAME = -5323;
    int SA_RTM_PROJ_NAME = -5325;
    int SA_RTM_PROJ_DBNAME = -5326;
    int SA_RTM_PROJ_URL = -5327;
    int SA_RTM_PROJ_ID = -5328;
    int SA_CHDOC_MWL_USER = -5329;
    int SA_CHDOC_MWL_ID = -5330;
    /**
     * These six SA_ATTRDEF_* codes, -5331 to -5336, stand apart from the main SA_ATTRDEF_* run,
     * which ends at -5063.
     */
    int SA_ATTRDEF_START_FIXED_DATE = -5331;
    int SA_ATTRDEF_END_FIXED_DATE = -5332;
    int SA_ATTRDEF_START_DAYS = -5333;
    int SA_ATTRDEF_END_DAYS = -5334;
    int SA_ATTRDEF_LINK_AS_START_TO = -5335;
    int SA_ATTRDEF_LINK_AS_END_TO = -5336;
    /**
     * -5337 to -5346 form one unbroken run of job and command codes.
     */
    int SA_JOB_NAME = -5337;
    int SA_START_TIME = -5338;
    int SA_REPEAT = -5339;
    int SA_REPEAT_TYPE = -5340;
    int SA_FINISH_TIME = -5341;
    int SA_COMMAND_UID = -5342;
    int SA_OBJECT_UID = -5343;
    int SA_OBJECT_TYPE = -5344;
    int SA_RELATION_UID = -5345;
    int SA_COMMAND_TEXT = -5346;
    /**
     * SA_WS_AREA_* codes and SA_WSET_DEPLOYMENT_TRANSFER fill -5347 to -5353, with SA_AREA_ID at
     * -5350 in between.
     */
    int SA_WS_AREA_OFFSET = -5347;
    int SA_WS_AREA_DEPLOY_BY_DEFAULT = -5348;
    int SA_WS_AREA_SEQ_NUM = -5349;
    int SA_AREA_ID = -5350;
    int SA_WS_AREA_DEPLOYMENT_TRANSFER = -5351;
    int SA_WS_AREA_IS_ONLINE = -5352;
    int SA_WSET_DEPLOYMENT_TRANSFER = -5353;
    /**
     * -5354 and -5356 are skipped on either side of SA_IS_PUBLIC at -5355.
     */
    int SA_IS_PUBLIC = -5355;
    /**
     * The three SA_FORMAT_* codes here take -5357 to -5359. SA_FORMAT and SA_FORMAT_TYPE use -200
     * and -5035, far from this group.
     */
    int SA_FORMAT_USERID_FULLNAME = -5357;
    int SA_FORMAT_FULLNAME_USERID = -5358;
    int SA_FORMAT_FULLNAME = -5359;
    /**
     * Privilege rule scope codes resume here at -5360, apart from the earlier run at -5236 to
     * -5243. The names ending in _ID, -5364 to -5366, follow the three plain names in the same
     * order: project, stage, deployment area.
     */
    int SA_PRIVILEGERULE_SCOPE_PROJECT = -5360;
    int SA_PRIVILEGERULE_SCOPE_STAGE = -5361;
    int SA_PRIVILEGERULE_SCOPE_DEPLOYMENT_AREA = -5362;
    int SA_AREA_FILTER_ID = -5363;
    int SA_PRIVILEGERULE_SCOPE_PROJECT_ID = -5364;
    int SA_PRIVILEGERULE_SCOPE_STAGE_ID = -5365;
    int SA_PRIVILEGERULE_SCOPE_DEPLOYMENT_AREA_ID = -5366;
    /**
     * @see dimensions.interfaces.admin.AdminTypeBean#getChDocActionPerm()
     */
    int SA_TYPE_CHDOC_ACTION_PERM = -5367;
    /**
     * From -5368 the codes run without gaps to -5376, the lowest SA value in the interface.
     */
    int SA_EXCLUDE_INITIATOR = -5368;
    int SA_FORMAT_COMPRESSION_DELTA = -5369;
    int SA_ITEM_LIB_FILE_VERSION = -5370;
    /**
     * SA_SDA_* codes take four consecutive values, -5371 to -5374.
     */
    int SA_SDA_APPLICATION = -5371;
    int SA_SDA_PIPELINE = -5372;
    int SA_SDA_ENV = -5373;
    int SA_SDA_PROCESS = -5374;
    /**
     * The SA_LIBRARY_CREDSET_* pair takes -5375 and -5376. The other SA_LIBRARY_* codes sit far
     * away, at -5166 to -5168.
     */
    int SA_LIBRARY_CREDSET_UID = -5375;
    int SA_LIBRARY_CREDSET_ID = -5376;

}
