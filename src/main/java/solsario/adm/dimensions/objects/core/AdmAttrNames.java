/*
 * Defines the string keys that name object attributes, as String constants collected in one
 * interface so any class can refer to them or inherit them by implementing it. Every value is the
 * text "-AdmAttrNames." or, for a few keys, "-AdmAttrnames." followed by a suffix, and the suffix
 * often differs from the constant's name, so search by the value when tracing a key. Several
 * constants repeat another constant's literal and so stand for the same key; some of these are
 * marked @Deprecated and some are not. These are compile-time constants, so javac copies their
 * values into every class that uses them, and changing a value means recompiling those classes
 * too.
 */
package solsario.adm.dimensions.objects.core;

/**
 * Attribute name constants.
 */
public interface AdmAttrNames
{
	/**
	 * The suffix here is query_type, not a form of the constant's name, so a text search for this
	 * key must look for query_type.
	 */
	public static final String CLIENT_DATA_TYPE = "-AdmAttrNames.query_type";
	public static final String EXTENSION = "-AdmAttrNames.extension";
	/**
	 * The constant name is plural but the key ends in the singular get_all_upload_rule_set; use
	 * the constant rather than retyping the string.
	 */
	public static final String GET_ALL_UPLOAD_RULE_SETS = "-AdmAttrNames.get_all_upload_rule_set";
	public static final String FULL_PATH_NAME = "-AdmAttrNames.full_path_name";
	/**
	 * The keys from here to VARIANT carry short generic suffixes with no object-kind prefix,
	 * unlike later runs such as attrdef_, bline_ or wset_, so one key here can apply to many
	 * object kinds.
	 */
	public static final String ID = "-AdmAttrNames.id";
	public static final String PARENT_CLASS = "-AdmAttrNames.parent_class";
	public static final String PARENT_DIR_NAME = "-AdmAttrNames.parent_dir_name";
	/**
	 * This annotation marks PARENT_DIR_UID, which has no Javadoc; javac warns wherever it is used,
	 * but the key stays defined and distinct from PARENT_DIR_NAME above.
	 */
	@Deprecated
	public static final String PARENT_DIR_UID = "-AdmAttrNames.parent_dir_uid";	
	/**
	 * PRODUCT_NAME is a separate key from PRODUCT_OBJ, CMREL_TYPE_PRODUCT_NAME and
	 * PRIVILEGE_RULE_PRODUCT further down, although the names overlap.
	 */
	public static final String PRODUCT_NAME = "-AdmAttrNames.product_name";
	public static final String REVISION = "-AdmAttrNames.revision";
	public static final String TYPE_NAME = "-AdmAttrNames.type_name";
	public static final String VARIANT = "-AdmAttrNames.variant";
    /**
     * The generic run from here down to VERSION is laid out roughly in alphabetical order of
     * constant name, which makes an existing key easy to find before a new one is added.
     */
    public static final String ACTION_DATE = "-AdmAttrNames.action_date";
    public static final String ACTION_NUM = "-AdmAttrNames.action_num";
    public static final String ACTIVE = "-AdmAttrNames.active";
    /**
     * ADM_SPEC maps to the suffix object_spec, so the key text does not contain the word adm.
     */
    public static final String ADM_SPEC = "-AdmAttrNames.object_spec";
    /**
     * ADM_UID holds object_uid, while OBJECT_UID further down holds object_uid2; as Java strings
     * they are two different keys despite the similar names, so the two constants cannot be
     * swapped.
     */
    public static final String ADM_UID = "-AdmAttrNames.object_uid";
    public static final String CAP_REPLICATE = "-AdmAttrNames.cap_replicate";
    public static final String CASE = "-AdmAttrNames.case";
    /**
     * ITEM_USER_FILE_NAME further down is written with this same literal, so both constants
     * produce one identical value; each literal is typed separately, so editing this one alone
     * would split them into two keys.
     */
    public static final String CHECKOUT_FULL_PATH = "-AdmAttrNames.checkout_full_path";
    /**
     * CHECK_SUM is separate from DIMFILE_CHECK_SUM, which carries its own dimfile_ suffix.
     */
    public static final String CHECK_SUM = "-AdmAttrNames.check_sum";
    /**
     * COMMENT is separate from HISTORY_COMMENT and ITEM_REVISION_COMMENT, each of which has its
     * own key.
     */
    public static final String COMMENT = "-AdmAttrNames.comment";
    public static final String CM_PHASE = "-AdmAttrNames.cm_phase";
    /**
     * CREATE_DATE and UPDATE_DATE are the generic date keys; the area-file and history groups
     * further down define their own date keys with distinct suffixes.
     */
    public static final String CREATE_DATE = "-AdmAttrNames.create_date";
    public static final String DATA = "-AdmAttrNames.data";
    public static final String DELEGATED_OWNERSITE = "-AdmAttrNames.delegated_ownersite";
    /**
     * DESCRIPTION is distinct from the many _DESC keys below, such as TYPE_DESC, NODE_DESC and
     * ROLEDEF_DESC, which all use their own suffixes.
     */
    public static final String DESCRIPTION = "-AdmAttrNames.description";
    public static final String DIRECTORY = "-AdmAttrNames.directory";
    public static final String EMAIL = "-AdmAttrNames.email";
    public static final String FORMAT = "-AdmAttrNames.format";
    /**
     * IS_PUBLIC, PRSTQRY_IS_PUBLIC and REPORT_PUBLIC are three separate keys, so setting one does
     * not set the others.
     */
    public static final String IS_PUBLIC = "-AdmAttrNames.is_public";
    public static final String LATEST = "-AdmAttrNames.latest";
    public static final String LC_SEQ = "-AdmAttrNames.lc_seq";
    /**
     * LENGTH is separate from DIMFILE_LENGTH and ITEM_LIB_LENGTH, which each have their own
     * suffix.
     */
    public static final String LENGTH = "-AdmAttrNames.length";
    public static final String LIB_PROTECTION = "-AdmAttrNames.lib_protection";
    public static final String LIFECYCLE_ID = "-AdmAttrNames.lifecycle_id";
    /**
     * BRANCH_IS_LOCKED, ITEM_IS_LOCKED and WSET_IS_LOCKED further down repeat this exact literal,
     * so all four constants equal one key; they are separate literals, so changing the text here
     * would leave those three on the old value.
     */
    public static final String LOCKED = "-AdmAttrNames.locked";
    /**
     * MIME_TYPE is a different key from the deprecated ITEM_MIME_TYPES, whose suffix is
     * item_mime_types.
     */
    public static final String MIME_TYPE = "-AdmAttrNames.mime_type";
    /**
     * NEXT_STATES (plural) is a different key from NEXT_STATUS further down; the two suffixes
     * differ only in the end of the word.
     */
    public static final String NEXT_STATES = "-AdmAttrNames.next_states";
    public static final String ORIGINATOR = "-AdmAttrNames.originator";
    public static final String ORIGINATOR_FULL_NAME = "-AdmAttrNames.originator_full_name";
    /**
     * OWNERSITE and DELEGATED_OWNERSITE are two separate keys.
     */
    public static final String OWNERSITE = "-AdmAttrNames.ownersite";
    /**
     * This annotation marks PARENT_UID, which has no Javadoc; uses compile with a deprecation
     * warning but still reach the key.
     */
    @Deprecated
    public static final String PARENT_UID = "-AdmAttrNames.parent_uid";
    /**
     * BRANCH_SENDER_ID and ITEM_SENDER_ID further down repeat this literal, so the three constants
     * equal one key; BRANCH_SENDER_UID is a different key with its own suffix.
     */
    public static final String SENDER_ID = "-AdmAttrNames.sender_id";
    public static final String SENSITIVE = "-AdmAttrNames.sensitive";
    /**
     * The key ends in _home_view, a word the constant name leaves out.
     */
    public static final String SET_THE_REPORT_AS_HOME = "-AdmAttrNames.set_the_report_as_home_view";
    /**
     * SPEC_UID is separate from HISTORY_SPEC_UID and RELATED_ITEM_SPEC_UID, which carry their own
     * prefixes.
     */
    public static final String SPEC_UID = "-AdmAttrNames.spec_uid";
    /**
     * STATUS, CURRENT_STATUS and NEXT_STATUS are three separate keys, and PROJECT_STATUS,
     * HISTORY_STATUS and BUILDTARGET_STATUS further down are three more.
     */
    public static final String STATUS = "-AdmAttrNames.status";
    public static final String CURRENT_STATUS = "-AdmAttrNames.current_status";
    public static final String NEXT_STATUS = "-AdmAttrNames.next_status";
    /**
     * TYPE is separate from TYPE_NAME above and from OBJ_TYPE and OBJECT_TYPE further down; the
     * four suffixes all differ.
     */
    public static final String TYPE = "-AdmAttrNames.type";
    public static final String UPDATE_DATE = "-AdmAttrNames.update_date";
    public static final String USER_FULL_NAME = "-AdmAttrNames.user_full_name";
    /**
     * USER_NAME is separate from USER_NAME_FORMATED at the end, whose key is spelled
     * user_name_formatted.
     */
    public static final String USER_NAME = "-AdmAttrNames.user_name";
    /**
     * USER_PASSWORD and USER_PASSWORD_SAVE differ both in suffix and in prefix, since the latter
     * is written with a lowercase n in Attrnames.
     */
    public static final String USER_PASSWORD = "-AdmAttrNames.user_password";
    /**
     * The deprecated DIMCONN_VERSION repeats this literal, so it equals this key rather than a
     * dimconn_ one.
     */
    public static final String VERSION = "-AdmAttrNames.version";
    /**
     * DISPLAY_VERSION is its own key, distinct from VERSION and from the SDA_VERSION and
     * RSD_VERSION keys.
     */
    public static final String DISPLAY_VERSION = "-AdmAttrNames.display_version";
    public static final String REQUEST_PROVIDER = "-AdmAttrNames.request_provider";
    /**
     * USER_DEFINED_ATTRIBUTE_NUMBERS on the next line puts an extra _numbers after the plural
     * attributes, so the two keys differ only in that ending.
     */
    public static final String USER_DEFINED_ATTRIBUTES = "-AdmAttrNames.user_defined_attributes";
    public static final String USER_DEFINED_ATTRIBUTE_NUMBERS = "-AdmAttrNames.user_defined_attributes_numbers";
    public static final String ACTION_HISTORY_OLD_STATUS = "-AdmAttrNames.action_history_old_status";
    public static final String ACTION_HISTORY_NEW_STATUS = "-AdmAttrNames.action_history_new_status";
    /**
     * The constant is DESCRIPTIONS but the key ends in the shorter action_history_desc.
     */
    public static final String ACTION_HISTORY_DESCRIPTIONS = "-AdmAttrNames.action_history_desc";
	/**
	 * The four ARCHIVE_ keys all use the archive_ prefix in their suffixes, matching the constant
	 * names one for one.
	 */
	public static final String ARCHIVE_BASELINE_ID = "-AdmAttrNames.archive_baseline_id";
	public static final String ARCHIVE_TAPE_LABEL = "-AdmAttrNames.archive_tape_label";
	public static final String ARCHIVE_TYPE = "-AdmAttrNames.archive_type";
	public static final String ARCHIVE_VOLUME_ID = "-AdmAttrNames.archive_volume_id";
	/**
	 * RULE_TYPE and FILE_PATTERN have unprefixed suffixes, unlike the area_filter_ keys that
	 * follow.
	 */
	public static final String RULE_TYPE = "-AdmAttrNames.rule_type";
	public static final String FILE_PATTERN = "-AdmAttrNames.file_pattern";
	/**
	 * The AREA_FILTER_ keys each keep the area_filter_ prefix in their suffixes; the RULE_ members
	 * add rule_ after it.
	 */
	public static final String AREA_FILTER_UID = "-AdmAttrNames.area_filter_uid";
	public static final String AREA_FILTER_ID = "-AdmAttrNames.area_filter_id";
	public static final String AREA_FILTER_OBJ = "-AdmAttrNames.area_filter_obj";
	public static final String AREA_FILTER_RULE_SEQ = "-AdmAttrNames.area_filter_rule_seq";
	public static final String AREA_FILTER_RULE_UID = "-AdmAttrNames.area_filter_rule_uid";
	/**
	 * RULE_PART and RULE_RECURSE_PART are distinct keys, the second adding recurse_ before part.
	 */
	public static final String AREA_FILTER_RULE_PART = "-AdmAttrNames.area_filter_rule_part";
	public static final String AREA_FILTER_RULE_RECURSE_PART = "-AdmAttrNames.area_filter_rule_recurse_part";
	/**
	 * The ATTRBLOCK_ keys each use lowercase suffixes starting with attrblock_.
	 */
	public static final String ATTRBLOCK_APPEND_ONLY = "-AdmAttrNames.attrblock_append_only";
	public static final String ATTRBLOCK_BLOCKATTR_RELS = "-AdmAttrNames.attrblock_blockattr_rels";
	public static final String ATTRBLOCK_PROMPT = "-AdmAttrNames.attrblock_prompt";
	public static final String ATTRBLOCK_ATTR_MAP = "-AdmAttrNames.attrblock_attr_map";
	public static final String ATTRBLOCK_ATTR_COLUMN_NO = "-AdmAttrNames.attrblock_attr_column_no";
	/**
	 * The ATTRDEF_ keys mix cases: this one and several later ones such as TYPE_UID, LBOUND and
	 * CALLOUT have lowercase suffixes, while most, starting on the next line, repeat the constant
	 * name in uppercase. As Java strings the two spellings differ, so copy the literal exactly.
	 */
	public static final String ATTRDEF_IS_DISPLAY = "-AdmAttrNames.attrdef_is_display";
	/**
	 * From here the suffix is the constant name itself in uppercase, e.g. the key ends in
	 * ATTRDEF_IS_ALLREVS.
	 */
	public static final String ATTRDEF_IS_ALLREVS = "-AdmAttrNames.ATTRDEF_IS_ALLREVS";
	public static final String ATTRDEF_IS_PREVREV = "-AdmAttrNames.ATTRDEF_IS_PREVREV";
	public static final String ATTRDEF_KEEP_UPDATE_HISTORY = "-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY";
	public static final String ATTRDEF_IS_SENSITIVE = "-AdmAttrNames.ATTRDEF_IS_SENSITIVE";
	public static final String ATTRDEF_IS_UNIQUE = "-AdmAttrNames.ATTRDEF_IS_UNIQUE";
	public static final String ATTRDEF_IS_VALIDATED = "-AdmAttrNames.ATTRDEF_IS_VALIDATED";
	public static final String ATTRDEF_IS_PROGATTR = "-AdmAttrNames.ATTRDEF_IS_PROGATTR";
	public static final String ATTRDEF_IS_LOVPRESENT = "-AdmAttrNames.ATTRDEF_IS_LOVPRESENT";
	public static final String ATTRDEF_IS_MULTIVALUED = "-AdmAttrNames.ATTRDEF_IS_MULTIVALUED";
	public static final String ATTRDEF_IS_MULTILINED = "-AdmAttrNames.ATTRDEF_IS_MULTILINED";
	public static final String ATTRDEF_IS_CATDISP = "-AdmAttrNames.ATTRDEF_IS_CATDISP";
	public static final String ATTRDEF_IS_UPDATABLE = "-AdmAttrNames.ATTRDEF_IS_UPDATABLE";
	public static final String ATTRDEF_IS_MANDATORY = "-AdmAttrNames.ATTRDEF_IS_MANDATORY";
	public static final String ATTRDEF_IS_AUTOPOPULATED = "-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED";
	/**
	 * ATTRDEF_ATTRNO is separate from ATTRRULE_ATTRNO and from the CMREL_ and TYPE_PRIMING_ ATTRNO
	 * keys, which each have their own suffixes.
	 */
	public static final String ATTRDEF_ATTRNO = "-AdmAttrNames.ATTRDEF_ATTRNO";
	public static final String ATTRDEF_CLASS = "-AdmAttrNames.ATTRDEF_CLASS";
	/**
	 * The display-size keys here (length, width, height, order) and ATTRDEF_ACTUALWIDTH are five
	 * distinct keys.
	 */
	public static final String ATTRDEF_DISPLAYLENGTH = "-AdmAttrNames.ATTRDEF_DISPLAYLENGTH";
	public static final String ATTRDEF_DISPLAYWIDTH = "-AdmAttrNames.ATTRDEF_DISPLAYWIDTH";
	public static final String ATTRDEF_DISPLAYHEIGHT = "-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT";
	public static final String ATTRDEF_DISPLAYORDER = "-AdmAttrNames.ATTRDEF_DISPLAYORDER";
	public static final String ATTRDEF_ACTUALWIDTH = "-AdmAttrNames.ATTRDEF_ACTUALWIDTH";
	public static final String ATTRDEF_LOVCOLUMN = "-AdmAttrNames.ATTRDEF_LOVCOLUMN";
	public static final String ATTRDEF_MCBCOLUMN = "-AdmAttrNames.ATTRDEF_MCBCOLUMN";
	/**
	 * ATTRTYPE, DATATYPE and MVATYPE are three separate keys, each uppercase.
	 */
	public static final String ATTRDEF_ATTRTYPE = "-AdmAttrNames.ATTRDEF_ATTRTYPE";
	public static final String ATTRDEF_DATATYPE = "-AdmAttrNames.ATTRDEF_DATATYPE";
	public static final String ATTRDEF_MVATYPE = "-AdmAttrNames.ATTRDEF_MVATYPE";
	public static final String ATTRDEF_PROMPT = "-AdmAttrNames.ATTRDEF_PROMPT";
	public static final String ATTRDEF_BLOCK = "-AdmAttrNames.ATTRDEF_BLOCK";
	public static final String ATTRDEF_LOV = "-AdmAttrNames.ATTRDEF_LOV";
	public static final String ATTRDEF_ROLE = "-AdmAttrNames.ATTRDEF_ROLE";
	/**
	 * ATTRDEF_CASE is distinct from the generic CASE key near the top.
	 */
	public static final String ATTRDEF_CASE = "-AdmAttrNames.ATTRDEF_CASE";
	public static final String ATTRDEF_VALIDATION_GROUP_NAME = "-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME";
	public static final String ATTRDEF_TYPE_NAME = "-AdmAttrNames.ATTRDEF_TYPE_NAME";
	public static final String ATTRDEF_TYPE_OBJ = "-AdmAttrNames.ATTRDEF_TYPE_OBJ";
	/**
	 * Unlike ATTRDEF_TYPE_OBJ and ATTRDEF_TYPE_NAME just above, this suffix is lowercase.
	 */
	public static final String ATTRDEF_TYPE_UID = "-AdmAttrNames.attrdef_type_uid";
	/**
	 * This VALIDSET_UID suffix is uppercase, while ATTRDEF_VALIDSET_OBJ below is lowercase, so the
	 * pair does not share one casing.
	 */
	public static final String ATTRDEF_VALIDSET_UID = "-AdmAttrNames.ATTRDEF_VALIDSET_UID";
	/**
	 * LBOUND and UBOUND form a lower and upper bound pair, both written lowercase.
	 */
	public static final String ATTRDEF_LBOUND = "-AdmAttrNames.attrdef_lbound";
	public static final String ATTRDEF_UBOUND = "-AdmAttrNames.attrdef_ubound";
	public static final String ATTRDEF_HELP_MESSAGE = "-AdmAttrNames.attrdef_help_message";
	public static final String ATTRDEF_DEFAULT_VALUE = "-AdmAttrNames.attrdef_default_value";
	public static final String ATTRDEF_VALIDSET_OBJ = "-AdmAttrNames.attrdef_validset_obj";
	/**
	 * VALIDATION_STR and VALIDATION_ERR_MSG are lowercase, unlike ATTRDEF_VALIDATION_GROUP_NAME
	 * above, which is uppercase.
	 */
	public static final String ATTRDEF_VALIDATION_STR = "-AdmAttrNames.attrdef_validation_str";
	public static final String ATTRDEF_VALIDATION_ERR_MSG = "-AdmAttrNames.attrdef_validation_err_msg";
	public static final String ATTRDEF_CALLOUT = "-AdmAttrNames.attrdef_callout";
	/**
	 * The eight date-range keys from here to ATTRDEF_LINK_AS_END_TO all use uppercase suffixes.
	 */
	public static final String ATTRDEF_START_FIXED_DATE = "-AdmAttrNames.ATTRDEF_START_FIXED_DATE";
	public static final String ATTRDEF_END_FIXED_DATE = "-AdmAttrNames.ATTRDEF_END_FIXED_DATE";
	public static final String ATTRDEF_START_DAYS_DIRECTION = "-AdmAttrNames.ATTRDEF_START_DAYS_DIRECTION";
	public static final String ATTRDEF_START_DAYS = "-AdmAttrNames.ATTRDEF_START_DAYS";
	public static final String ATTRDEF_END_DAYS_DIRECTION = "-AdmAttrNames.ATTRDEF_END_DAYS_DIRECTION";
	public static final String ATTRDEF_END_DAYS = "-AdmAttrNames.ATTRDEF_END_DAYS";
	public static final String ATTRDEF_LINK_AS_START_TO = "-AdmAttrNames.ATTRDEF_LINK_AS_START_TO";
	public static final String ATTRDEF_LINK_AS_END_TO = "-AdmAttrNames.ATTRDEF_LINK_AS_END_TO";
	/**
	 * The ATTRRULE_ keys all use lowercase attrrule_ suffixes.
	 */
	public static final String ATTRRULE_OBJECT_UID = "-AdmAttrNames.attrrule_object_uid";
	public static final String ATTRRULE_ATTRNO = "-AdmAttrNames.attrrule_attrno";
	public static final String ATTRRULE_ROLE_NAME = "-AdmAttrNames.attrrule_role_name";
	public static final String ATTRRULE_CURRENT_STATUS = "-AdmAttrNames.attrrule_current_status";
	public static final String ATTRRULE_NEW_STATUS = "-AdmAttrNames.attrrule_new_status";
	public static final String ATTRRULE_IS_MANDATORY = "-AdmAttrNames.attrrule_is_mandatory";
	/**
	 * The key is spelled attrrule_is_updateable, with an e that the constant name and
	 * ATTRDEF_IS_UPDATABLE both lack, so build this key only through the constant.
	 */
	public static final String ATTRRULE_IS_UPDATABLE = "-AdmAttrNames.attrrule_is_updateable";
	public static final String ATTRRULE_IS_DISPLAYABLE = "-AdmAttrNames.attrrule_is_displayable";
	/**
	 * ATTRRULE_ATTRNAME and ATTRRULE_ATTRNO are separate keys.
	 */
	public static final String ATTRRULE_ATTRNAME = "-AdmAttrNames.attrrule_attrname";
	/**
	 * The ATTRLOVDEF_ keys use attrlovdef_ suffixes and are distinct from the VALIDSET_ keys
	 * further down with similar endings.
	 */
	public static final String ATTRLOVDEF_GROUP_NAME = "-AdmAttrNames.attrlovdef_group_name";
	public static final String ATTRLOVDEF_NUM_COLS = "-AdmAttrNames.attrlovdef_num_cols";
	public static final String ATTRLOVDEF_VALID_SET_VALUES = "-AdmAttrNames.attrlovdef_valid_set_values";
	public static final String ATTRLOVDEF_VALIDATION_ERR_MSG = "-AdmAttrNames.attrlovdef_validation_err_msg";
	/**
	 * BASEDB_POOL_KEY is separate from the REPL_BASEDB_ and NETBASEDB_ keys.
	 */
	public static final String BASEDB_POOL_KEY = "-AdmAttrNames.basedb_pool_key";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BLINE_CREATED_BY = "-AdmAttrNames.bline_created_by";
	/**
	 * Among the BLINE_ flags, this key and IS_EDITABLE, FLAG_DML and FLAGS below are not
	 * deprecated, while several neighbouring BLINE_ flags are.
	 */
	public static final String BLINE_CREATION_MECHANISM = "-AdmAttrNames.bline_creation_mechanism";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BLINE_IS_CUSTOMIZED = "-AdmAttrNames.bline_is_customized";
	/**
	 * BLINE_IS_EDITABLE is distinct from ITEM_IS_EDITABLE, PART_IS_EDITABLE and WSET_IS_EDITABLE.
	 */
	public static final String BLINE_IS_EDITABLE = "-AdmAttrNames.bline_is_editable";
	public static final String BLINE_FLAG_DML = "-AdmAttrNames.bline_flag_dml";
	/**
	 * BLINE_FLAGS (plural) and BLINE_FLAG_DML on the line above are two different keys.
	 */
	public static final String BLINE_FLAGS = "-AdmAttrNames.bline_flags";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BLINE_IS_MERGED = "-AdmAttrNames.bline_is_merged";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BLINE_IS_NORMAL = "-AdmAttrNames.bline_is_normal";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BLINE_IS_REVISED = "-AdmAttrNames.bline_is_revised";
	/**
	 * BLINE_TEMPLATE_ID carries a bline_ prefix and so differs from the plain TEMPLATE_ID key a
	 * few lines down.
	 */
	public static final String BLINE_TEMPLATE_ID = "-AdmAttrNames.bline_template_id";
	public static final String BLINE_MODE = "-AdmAttrNames.bline_mode";
	/**
	 * BLINE_MODE_STR is its own key beside BLINE_MODE.
	 */
	public static final String BLINE_MODE_STR = "-AdmAttrNames.bline_mode_str";
	/**
	 * The four BLINE_TOP_PART_ keys drop the word part in their suffixes, e.g. bline_top_pcs.
	 */
	public static final String BLINE_TOP_PART_PCS = "-AdmAttrNames.bline_top_pcs";
	public static final String BLINE_TOP_PART_VAR = "-AdmAttrNames.bline_top_var";
	public static final String BLINE_TOP_PART_ID = "-AdmAttrNames.bline_top_id";
	public static final String BLINE_TOP_PART_SPEC = "-AdmAttrNames.bline_top_spec";
	/**
	 * BLINECODE_ keys use blinecode_ and BLINETR_ keys use blinetr_; neither shares the bline_
	 * prefix above.
	 */
	public static final String BLINECODE_FLAG = "-AdmAttrNames.blinecode_flag";
	public static final String BLINECODE_MODE = "-AdmAttrNames.blinecode_mode";
	public static final String BLINETR_MINSTATUS = "-AdmAttrNames.blinetr_minstatus";
	public static final String BLINETR_BLINE_CODE_OBJ = "-AdmAttrNames.blinetr_bline_code_obj";
	/**
	 * TEMPLATE_ID is distinct from TEMPLATE further down and from BLINE_TEMPLATE_ID.
	 */
	public static final String TEMPLATE_ID = "-AdmAttrNames.template_id";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BRANCH_IS_LOCKED = "-AdmAttrNames.locked";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String BRANCH_SENDER_ID = "-AdmAttrNames.sender_id";
	/**
	 * This key has its own branch_sender_uid suffix, unlike the deprecated BRANCH_SENDER_ID just
	 * above, which repeats the generic sender_id literal.
	 */
	public static final String BRANCH_SENDER_UID = "-AdmAttrNames.branch_sender_uid";
	/**
	 * The BUILD_ keys here use build_ suffixes; BUILD_PROJECT, BUILD_CONFIG_ID and the BUILD_TYPE_
	 * keys further down are separate keys.
	 */
	public static final String BUILD_AREA = "-AdmAttrNames.build_area";
	public static final String BUILD_AREA_TYPE = "-AdmAttrNames.build_area_type";
	public static final String BUILD_JOB_BASELINE = "-AdmAttrNames.build_job_baseline";
	public static final String BUILD_TYPE = "-AdmAttrNames.build_type";
	public static final String BUILD_SUBSYSTEM = "-AdmAttrNames.build_subsystem";
	public static final String COMMAND_UID = "-AdmAttrNames.command_uid";
	public static final String COMMAND_TEXT = "-AdmAttrNames.command_text";
	/**
	 * NODE_NAME is separate from the NODE_ keys further down, which all use dimnode_ suffixes, and
	 * from the uppercase REPL_NODE_NAME.
	 */
	public static final String NODE_NAME = "-AdmAttrNames.node_name";
	public static final String OM_LOG_URL_UID = "-AdmAttrNames.om_log_url_uid";
	public static final String OM_LOG_URL = "-AdmAttrNames.om_log_url";
	/**
	 * OS_PLATFORM is separate from BUILDTARGET_OS_PLATFORM and REFAREA_OS_PLATFORM, which have
	 * their own prefixes.
	 */
	public static final String OS_PLATFORM = "-AdmAttrNames.os_platform";
	/**
	 * PROJSTAGE_PRESERVE_OUTPUTS further down repeats this literal, so both constants equal one
	 * key.
	 */
	public static final String PRESERVE_OUTPUTS = "-AdmAttrNames.preserve_outputs";
	/**
	 * OM_OPTIONS, BLDMAKE_OPTIONS and BUILD_OPTIONS are each repeated literally by a REFAREA_
	 * constant further down, so each REFAREA_ form equals the matching key here.
	 */
	public static final String OM_OPTIONS = "-AdmAttrNames.om_options";
	public static final String BLDMAKE_OPTIONS = "-AdmAttrNames.bldmake_options";
	public static final String BUILD_OPTIONS = "-AdmAttrNames.build_options";
	/**
	 * The two binding keys differ only in src and tgt.
	 */
	public static final String PRJ_SRC_BINDING = "-AdmAttrNames.prj_src_binding";
	public static final String PRJ_TGT_BINDING = "-AdmAttrNames.prj_tgt_binding";
	public static final String BUILDTARGET_OS_PLATFORM = "-AdmAttrNames.buildtarget_os_platform";
	/**
	 * The CHDOC_ keys use chdoc_ suffixes; the CHDOC_ keys near the end of the interface are
	 * further members of the same prefix.
	 */
	public static final String CHDOC_ACTION_VER = "-AdmAttrNames.chdoc_action_ver";
	public static final String CHDOC_CUR_ACTION_VER = "-AdmAttrNames.chdoc_cur_action_ver";
	public static final String CHDOC_DETAILED_VER = "-AdmAttrNames.chdoc_detailed_ver";
	public static final String CHDOC_DOC_SEQ = "-AdmAttrNames.chdoc_doc_seq";
	public static final String CHDOC_HAS_ATTACHMENTS = "-AdmAttrNames.chdoc_has_attachments";
	public static final String CHDOC_IS_HELD = "-AdmAttrNames.chdoc_is_held";
	/**
	 * The constant has IS_ but the key is chdoc_sec_cat with no is.
	 */
	public static final String CHDOC_IS_SEC_CAT = "-AdmAttrNames.chdoc_sec_cat";
	public static final String CHDOC_SUPER_TYPE = "-AdmAttrNames.chdoc_super_type";
	public static final String CHDOC_DETAILED_DESC = "-AdmAttrNames.chdoc_detailed_desc";
	public static final String CHDOC_HISTORY_CM_PHASE = "-AdmAttrNames.chdoc_history_cm_phase";
	/**
	 * The CMREL_ keys come in pairs for a type and a related type, each with _UID, _OBJ,
	 * _PRODUCT_NAME and _ID forms.
	 */
	public static final String CMREL_TYPE_UID = "-AdmAttrNames.cmrel_type_uid";
	public static final String CMREL_TYPE_OBJ = "-AdmAttrNames.cmrel_type_obj";
	public static final String CMREL_RELATED_TYPE_UID = "-AdmAttrNames.cmrel_related_type_uid";
	public static final String CMREL_RELATED_TYPE_OBJ = "-AdmAttrNames.cmrel_related_type_obj";
	/**
	 * The min and max status keys come in ATTRNO and ATTRDEF forms, giving four distinct keys.
	 */
	public static final String CMREL_MIN_STATUS_ATTRNO = "-AdmAttrNames.cmrel_min_status_attrno";
	public static final String CMREL_MAX_STATUS_ATTRNO = "-AdmAttrNames.cmrel_max_status_attrno";
	public static final String CMREL_MIN_STATUS_ATTRDEF = "-AdmAttrNames.cmrel_min_status_attrdef";
	public static final String CMREL_MAX_STATUS_ATTRDEF = "-AdmAttrNames.cmrel_max_status_attrdef";
	public static final String CMREL_TYPE_PRODUCT_NAME = "-AdmAttrNames.cmrel_type_product_name";
	public static final String CMREL_TYPE_ID = "-AdmAttrNames.cmrel_type_id";
	public static final String CMREL_RELATED_TYPE_PRODUCT_NAME = "-AdmAttrNames.cmrel_related_type_product_name";
	public static final String CMREL_RELATED_TYPE_ID = "-AdmAttrNames.cmrel_related_type_id";
	/**
	 * The key is cmrel_related_parent_class, without the word type that the constant name
	 * contains.
	 */
	public static final String CMREL_RELATED_TYPE_PARENT_CLASS = "-AdmAttrNames.cmrel_related_parent_class";
	/**
	 * The key reads cm_rules_are_enabled while the constant says IS; it is distinct from
	 * WSET_CM_RULES_USAGE.
	 */
	public static final String CM_RULES_IS_ENABLED = "-AdmAttrNames.cm_rules_are_enabled";
	public static final String CUSTOMER_CONTACT = "-AdmAttrNames.customer_contact";
	public static final String CUSTOMER_LOCATION = "-AdmAttrNames.customer_location";
	public static final String CUSTOMER_PROJECT = "-AdmAttrNames.customer_project";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String DIMCONN_VERSION = "-AdmAttrNames.version";
	/**
	 * The DIMCONN_ keys use dimconn_ suffixes, except the deprecated DIMCONN_VERSION above, which
	 * repeats the generic version literal.
	 */
	public static final String DIMCONN_DBTYPE = "-AdmAttrNames.dimconn_dbtype";
	public static final String DIMCONN_SCHEMA_VERSION = "-AdmAttrNames.dimconn_schema_version";
	public static final String DIMCONN_SCHEMA_REVISION = "-AdmAttrNames.dimconn_schema_revision";
	/**
	 * The four login keys drop login from the suffix, e.g. this one is dimconn_osuser.
	 */
	public static final String DIMCONN_LOGIN_OSUSER = "-AdmAttrNames.dimconn_osuser";
	public static final String DIMCONN_LOGIN_OSPASSWD = "-AdmAttrNames.dimconn_ospasswd";
	public static final String DIMCONN_LOGIN_DBUSER = "-AdmAttrNames.dimconn_dbuser";
	public static final String DIMCONN_LOGIN_DBPASSWD = "-AdmAttrNames.dimconn_dbpasswd";
	/**
	 * REMOTE_SERVER maps to dimconn_pcms_host and REMOTE_SERVICE to dimconn_two_task, so neither
	 * key contains the words in its constant name.
	 */
	public static final String DIMCONN_REMOTE_SERVER = "-AdmAttrNames.dimconn_pcms_host";
	/**
	 * dimconn_two_task is a different key from NETINSTANCE_TWO_TASK further down.
	 */
	public static final String DIMCONN_REMOTE_SERVICE = "-AdmAttrNames.dimconn_two_task";
	public static final String DIMCONN_UNIDIR_SEP = "-AdmAttrNames.dimconn_unidir_sep";
	public static final String DIMFILE_CHECK_SUM = "-AdmAttrNames.dimfile_check_sum";
	public static final String DIMFILE_LENGTH = "-AdmAttrNames.dimfile_length";
	public static final String DIMFILE_TYPE = "-AdmAttrNames.dimfile_type";
	/**
	 * FORMAT_TYPE and the compression keys are distinct from the generic FORMAT key and from the
	 * FORMAT_ name-display keys at the end.
	 */
	public static final String FORMAT_TYPE = "-AdmAttrNames.format_type";
	public static final String FORMAT_COMPRESSION = "-AdmAttrNames.format_compression";
	public static final String FORMAT_COMPRESSION_DELTA = "-AdmAttrNames.format_compression_delta";
	/**
	 * GROUP_USERS, USER_GROUPS and their two _ASSIGN_ counterparts are four separate keys.
	 */
	public static final String GROUP_USERS = "-AdmAttrNames.group_users";
	public static final String USER_GROUPS = "-AdmAttrNames.user_groups";
	public static final String GROUP_ASSIGN_USERS = "-AdmAttrNames.group_assign_users";
	public static final String USER_ASSIGN_GROUPS = "-AdmAttrNames.user_assign_groups";
	/**
	 * The HISTORY_ keys use history_ suffixes; the HISTORY_EVENT_ run and HISTORY_ORDER_UID
	 * further down are separate keys.
	 */
	public static final String HISTORY_ACTION_NUM = "-AdmAttrNames.history_action_num";
	public static final String HISTORY_COMMENT = "-AdmAttrNames.history_comment";
	public static final String HISTORY_DATE_TIME = "-AdmAttrNames.history_date_time";
	public static final String HISTORY_UID = "-AdmAttrNames.history_uid";
	public static final String HISTORY_SPEC_UID = "-AdmAttrNames.history_spec_uid";
	public static final String HISTORY_PREV_UID = "-AdmAttrNames.history_prev_uid";
	public static final String HISTORY_STATUS = "-AdmAttrNames.history_status";
	public static final String HISTORY_USER_NAME = "-AdmAttrNames.history_user_name";
	/**
	 * The ITEM_ keys use item_ suffixes, except the deprecated ones that repeat generic literals
	 * and ITEM_UID near the end.
	 */
	public static final String ITEM_ARCHIVE_STATE = "-AdmAttrNames.item_archive_state";
	public static final String ITEM_BRANCH = "-AdmAttrNames.item_branch";
	public static final String ITEM_BUILD_UID = "-AdmAttrNames.item_build_uid";
	public static final String ITEM_FILE_VERSION = "-AdmAttrNames.item_file_version";
	public static final String ITEM_IPD_ID = "-AdmAttrNames.item_ipd_id";
	public static final String ITEM_IS_COMPRESSED = "-AdmAttrNames.item_is_compressed";
	public static final String ITEM_IS_DERIVED = "-AdmAttrNames.item_is_derived";
	public static final String ITEM_IS_EDITABLE = "-AdmAttrNames.item_is_editable";
	public static final String ITEM_IS_EXTRACTED = "-AdmAttrNames.item_is_extracted";
	/**
     * No longer needed
     * @deprecated 
     */
	@Deprecated
    public static final String ITEM_IS_LOCKED = "-AdmAttrNames.locked";
	/**
	 * ITEM_IS_OFFLINE is separate from REPL_IS_OFFLINE and WS_AREA_IS_ONLINE.
	 */
	public static final String ITEM_IS_OFFLINE = "-AdmAttrNames.item_is_offline";
	/**
	 * ITEM_LIB_FILE_NAME, ITEM_LIB_LENGTH and ITEM_LIB_FILE_VERSION near the end are three
	 * separate keys.
	 */
	public static final String ITEM_LIB_FILE_NAME = "-AdmAttrNames.item_lib_file_name";
	public static final String ITEM_LIB_LENGTH = "-AdmAttrNames.item_lib_length";
	public static final String ITEM_LOC = "-AdmAttrNames.item_loc";
	public static final String ITEM_REVISED_DATE = "-AdmAttrNames.item_revised_date";
	public static final String ITEM_REVISION_COMMENT = "-AdmAttrNames.item_revision_comment";
	/**
	 * ITEM_PREVIOUS_REVISION is separate from REVISION_HISTORY_PREV_REV further down.
	 */
	public static final String ITEM_PREVIOUS_REVISION = "-AdmAttrNames.item_previous_revision";
	/**
     * No longer needed
     * @deprecated Same attribute as SENDER_ID.
     */
	@Deprecated
    public static final String ITEM_SENDER_ID = "-AdmAttrNames.sender_id";
	/**
	 * This annotation marks ITEM_MIME_TYPES, which has no Javadoc; it is a separate key from
	 * MIME_TYPE.
	 */
	@Deprecated
    public static final String ITEM_MIME_TYPES = "-AdmAttrNames.item_mime_types";
	/**
     * @deprecated Use checkout_full_path it gives the same information
     */
	@Deprecated
    public static final String ITEM_USER_FILE_NAME = "-AdmAttrNames.checkout_full_path";
	/**
	 * STAGE_ID sits among the item keys but uses a plain stage_id suffix; STAGE_OBJ, STAGE_UID,
	 * STAGE_ALIAS and STAGE_SEQ are further down.
	 */
	public static final String STAGE_ID = "-AdmAttrNames.stage_id";
	/**
	 * The three LOCKED_ keys each have their own suffix and are distinct from the generic LOCKED
	 * key.
	 */
	public static final String LOCKED_FILE = "-AdmAttrNames.locked_file";
	public static final String LOCKED_USER = "-AdmAttrNames.locked_user";
	public static final String LOCKED_DATETIME = "-AdmAttrNames.locked_datetime";	
	/**
	 * No longer needed
	 * @deprecated 
	 */
	@Deprecated
	public static final String ITEMFILE_ADM_UID = "-AdmAttrNames.itemfile_adm_uid";
	/**
 	 * No longer needed
 	 * @deprecated 
 	 */
	@Deprecated
	public static final String ITEMFILE_DIRECTORY = "-AdmAttrNames.itemfile_directory";
	public static final String ITEMFILE_FILENAME = "-AdmAttrNames.itemfile_filename";
	public static final String ITEMTYPE_AUTOGEN = "-AdmAttrNames.itemtype_autogen";
	public static final String ITEMTYPE_LIBRARY = "-AdmAttrNames.itemtype_library";
	/**
	 * ITEMTYPEGRP_ITEMTYPES and ITEMTYPEGRP_ITEM_TYPE_OBJ below are distinct; the second's suffix
	 * joins itemtypeobj with no underscore.
	 */
	public static final String ITEMTYPEGRP_ITEMTYPES = "-AdmAttrNames.itemtypegrp_itemtypes";
	public static final String ITEMTYPEGRP_ITEM_TYPE_OBJ = "-AdmAttrNames.itemtypegrp_itemtypeobj";
	/**
	 * The LCBT_ keys come in _UID and _OBJ pairs, plus related_lc_id and related_lc_obj.
	 */
	public static final String LCBT_PART_UID = "-AdmAttrNames.lcbt_part_uid";
	public static final String LCBT_PART_OBJ = "-AdmAttrNames.lcbt_part_obj";
	public static final String LCBT_RELATED_TYPE_UID = "-AdmAttrNames.lcbt_related_type_uid";
	public static final String LCBT_RELATED_TYPE_OBJ = "-AdmAttrNames.lcbt_related_type_obj";
	public static final String LCBT_RELATED_BT_UID = "-AdmAttrNames.lcbt_related_bt_uid";
	public static final String LCBT_RELATED_BT_OBJ = "-AdmAttrNames.lcbt_related_bt_obj";
	public static final String LCBT_RELATED_LC_ID = "-AdmAttrNames.lcbt_related_lc_id";
	public static final String LCBT_RELATED_LC_OBJ = "-AdmAttrNames.lcbt_related_lc_obj";
	/**
	 * The LIBRARY_ keys use library_ suffixes; LIBRARY_CREDSET_UID and LIBRARY_CREDSET_ID at the
	 * end belong with them.
	 */
	public static final String LIBRARY_CAN_UPD_DELTA = "-AdmAttrNames.library_can_upd_delta";
	public static final String LIBRARY_IS_DEFAULT = "-AdmAttrNames.library_is_default";
	public static final String LIBRARY_IS_DELTA = "-AdmAttrNames.library_is_delta";
	public static final String LIBRARY_NODE = "-AdmAttrNames.library_node";
	public static final String LIBRARY_NODE_NAME = "-AdmAttrNames.library_node_name";
	public static final String LIBRARY_PATH = "-AdmAttrNames.library_path";
	/**
	 * LIFECYCLE_HAS_IMAGE, LIFECYCLE_IMAGE_UID and LIFECYCLE_STATES are separate from the generic
	 * LIFECYCLE_ID near the top.
	 */
	public static final String LIFECYCLE_HAS_IMAGE = "-AdmAttrNames.lifecycle_has_image";
	public static final String LIFECYCLE_IMAGE_UID = "-AdmAttrNames.lifecycle_image_uid";
	public static final String LIFECYCLE_STATES = "-AdmAttrNames.lifecycle_states";
	public static final String IS_GSL = "-AdmAttrNames.is_gsl";
	/**
	 * LCSTATE_ and LCSTATETRANS_ are two prefixes; their IS_NORM keys differ.
	 */
	public static final String LCSTATE_IS_NORM = "-AdmAttrNames.lcstate_is_norm";
	public static final String LCSTATETRANS_FROM_STATE = "-AdmAttrNames.lcstatetrans_from_state";
	public static final String LCSTATETRANS_IS_NORM = "-AdmAttrNames.lcstatetrans_is_norm";
	public static final String LCSTATETRANS_IS_OPTIONAL = "-AdmAttrNames.lcstatetrans_is_optional";
	public static final String LCSTATETRANS_IS_PENDING = "-AdmAttrNames.lcstatetrans_is_pending";
	public static final String LCSTATETRANS_ROLE = "-AdmAttrNames.lcstatetrans_role";
	public static final String LCSTATETRANS_TO_STATE = "-AdmAttrNames.lcstatetrans_to_state";
	public static final String LCSTATETRANS_AUTH_ROLES = "-AdmAttrNames.lcstatetrans_auth_roles";
	public static final String MULTIVIEW_LAYOUT = "-AdmAttrNames.multiview_layout";
	public static final String MULTIVIEW_VIEWS = "-AdmAttrNames.multiview_views";
	/**
	 * The constant says SITE_NO but the key ends in netbasedb_site_id.
	 */
	public static final String NETBASEDB_CONTACT = "-AdmAttrNames.netbasedb_contact";
	public static final String NETBASEDB_INSTANCE = "-AdmAttrNames.netbasedb_instance";
	public static final String NETBASEDB_ROOT_DIR = "-AdmAttrNames.netbasedb_root_dir";
	public static final String NETBASEDB_SITE_NO = "-AdmAttrNames.netbasedb_site_id";
	public static final String NETCONTACT_ADDRESS = "-AdmAttrNames.netcontact_address";
	public static final String NETCONTACT_FULL_NAME = "-AdmAttrNames.netcontact_full_name";
	public static final String NETCONTACT_ID = "-AdmAttrNames.netcontact_id";
	public static final String NETCONTACT_TITLE = "-AdmAttrNames.netcontact_title";
	public static final String NETCONTACT_TYPE = "-AdmAttrNames.netcontact_type";
	/**
	 * The NETNODE_ keys are distinct from the NODE_ keys below, which use dimnode_.
	 */
	public static final String NETNODE_CONTACT = "-AdmAttrNames.netnode_contact";
	public static final String NETNODE_LOGICAL = "-AdmAttrNames.netnode_logical";
	public static final String NETNODE_PHYSICAL_NAME = "-AdmAttrNames.netnode_physical_name";
	public static final String NETNODE_OPSYS = "-AdmAttrNames.netnode_opsys";
	/**
	 * The NETNODECONNECTION_ keys use the full netnodeconnection_ prefix.
	 */
	public static final String NETNODECONNECTION_DIRECT_FILE_COPY = "-AdmAttrNames.netnodeconnection_direct_file_copy";
	public static final String NETNODECONNECTION_FILE_COMPRESSION = "-AdmAttrNames.netnodeconnection_file_compression";
	public static final String NETINSTANCE_HOME_DIR = "-AdmAttrNames.netinstance_home_dir";
	public static final String NETINSTANCE_NODE = "-AdmAttrNames.netinstance_node";
	public static final String NETINSTANCE_TRANSPORT = "-AdmAttrNames.netinstance_transport";
	/**
	 * NETINSTANCE_TWO_TASK is separate from DIMCONN_REMOTE_SERVICE, whose key ends in
	 * dimconn_two_task.
	 */
	public static final String NETINSTANCE_TWO_TASK = "-AdmAttrNames.netinstance_two_task";
	public static final String NETOBJ_PROCESS = "-AdmAttrNames.netobj_process";
	public static final String NETOBJ_PROTOCOL_DESC = "-AdmAttrNames.netobj_protocol_desc";
	public static final String NETOBJ_PROTOCOL_SPEC = "-AdmAttrNames.netobj_protocol_spec";
	/**
	 * Each NODE_ key here, through NODE_TYPE, uses a dimnode_ suffix rather than node_, so
	 * NODE_NAME above is unrelated to this run.
	 */
	public static final String NODE_ACTIVE = "-AdmAttrNames.dimnode_active";
	public static final String NODE_ADDRESS = "-AdmAttrNames.dimnode_address";
	public static final String NODE_DESC = "-AdmAttrNames.dimnode_desc";
	public static final String NODE_LOGICAL = "-AdmAttrNames.dimnode_logical";
	public static final String NODE_MANAGER_ID = "-AdmAttrNames.dimnode_manager_id";
	public static final String NODE_MANAGER_NAME = "-AdmAttrNames.dimnode_manager_name";
	public static final String NODE_OP_SYS = "-AdmAttrNames.dimnode_op_sys";
	public static final String NODE_RSD = "-AdmAttrNames.dimnode_rsd";
	public static final String NODE_TYPE = "-AdmAttrNames.dimnode_type";
	/**
	 * The PART_ keys use part_ suffixes; PART_REL_UID near the end is separate.
	 */
	public static final String PART_IS_CONFIG_PART = "-AdmAttrNames.part_is_config_part";
	public static final String PART_IS_EDITABLE = "-AdmAttrNames.part_is_editable";
	public static final String PART_LOCAL_NO = "-AdmAttrNames.part_local_no";
	public static final String PART_PART_NO = "-AdmAttrNames.part_part_no";
	/**
	 * The key uses the camelCase suffix preservationPolicy, while PROJSTAGE_PRESERVATION_POLICY
	 * uses preservation_policy; as strings they are two different keys.
	 */
	public static final String PRESERVATION_POLICY = "-AdmAttrNames.preservationPolicy";
	/**
	 * DEFAULT_RULE and PRESERVATION_RULE each have an _ID companion, giving four keys.
	 */
	public static final String DEFAULT_RULE = "-AdmAttrNames.default_rule";
	public static final String DEFAULT_RULE_ID = "-AdmAttrNames.default_rule_id";
	public static final String PRESERVATION_RULE = "-AdmAttrNames.preservation_rule";
	public static final String PRESERVATION_RULE_ID = "-AdmAttrNames.preservation_rule_id";
	/**
	 * The PRIVILEGE_ keys use privilege_ suffixes; _STR keys are separate companions of the plain
	 * ones.
	 */
	public static final String PRIVILEGE_UID = "-AdmAttrNames.privilege_uid";
	public static final String RULE_UID = "-AdmAttrNames.rule_uid";
	public static final String PRIVILEGE_OBJ_TYPE = "-AdmAttrNames.privilege_obj_type";
	public static final String PRIVILEGE_ID = "-AdmAttrNames.privilege_id";
	public static final String PRIVILEGE_DISPLAY_CLASS = "-AdmAttrNames.privilege_display_class";
	public static final String PRIVILEGE_DISPLAY_ORDER = "-AdmAttrNames.privilege_display_order";
	public static final String PRIVILEGE_DISPLAY_CLASS_STR = "-AdmAttrNames.privilege_display_class_str";
	public static final String PRIVILEGE_SHORT_DESC = "-AdmAttrNames.privilege_short_desc";
	public static final String PRIVILEGE_OBJ_TYPE_STR = "-AdmAttrNames.privilege_obj_type_str";
	/**
	 * The PRIVILEGE_RULE_ keys have privilege_rule_ suffixes and are distinct from
	 * PRIVILEGERULE_SCOPE_ below, which has no underscore between privilege and rule.
	 */
	public static final String PRIVILEGE_RULE_UID = "-AdmAttrNames.privilege_rule_uid";
	public static final String PRIVILEGE_RULE_ID = "-AdmAttrNames.privilege_rule_id";
	public static final String PRIVILEGE_RULE_ENABLED = "-AdmAttrNames.privilege_rule_enabled";
	public static final String PRIVILEGE_RULE_PRODUCT = "-AdmAttrNames.privilege_rule_product";
	public static final String PRIVILEGE_RULE_PRODUCT_ID = "-AdmAttrNames.privilege_rule_product_id";
	public static final String PRIVILEGE_RULE_RELATED_TYPE = "-AdmAttrNames.privilege_rule_related_type";
	public static final String PRIVILEGE_RULE_RELATED_TYPE_STR = "-AdmAttrNames.privilege_rule_related_type_str";
	public static final String PRIVILEGE_RULE_ASSIGN = "-AdmAttrNames.privilege_rule_assign";
	public static final String PRIVILEGE_RULE_ASSIGN_LIST = "-AdmAttrNames.privilege_rule_assign_list";
	public static final String PRIVILEGE_RULE_DISPLAY_CLASS = "-AdmAttrNames.privilege_rule_display_class";
	public static final String PRIVILEGE_RULE_DISPLAY_ORDER = "-AdmAttrNames.privilege_rule_display_order";
	public static final String PRIVILEGE_RULE_SHORT_DESC = "-AdmAttrNames.privilege_rule_short_desc";
	/**
	 * The PRIVILEGERULE_SCOPE_ keys each use privilegerule_scope_ suffixes; the PROJECT, STAGE and
	 * DEPLOYMENT_AREA entries each have an _ID companion.
	 */
	public static final String PRIVILEGERULE_SCOPE_UID = "-AdmAttrNames.privilegerule_scope_uid";
	public static final String PRIVILEGERULE_SCOPE_ASSIGNMENT_UID = "-AdmAttrNames.privilegerule_scope_assignment_uid";
	public static final String PRIVILEGERULE_SCOPE_ASSIGNMENTS = "-AdmAttrNames.privilegerule_scope_assignments";
	public static final String PRIVILEGERULE_SCOPE_PROD_UID = "-AdmAttrNames.privilegerule_scope_prod_uid";
	public static final String PRIVILEGERULE_SCOPE_PROD_NAME = "-AdmAttrNames.privilegerule_scope_prod_name";
	public static final String PRIVILEGERULE_SCOPE_RELATED_TYPE = "-AdmAttrNames.privilegerule_scope_related_type";
	public static final String PRIVILEGERULE_SCOPE_RELATED_TYPE_NAME = "-AdmAttrNames.privilegerule_scope_related_type_name";
	public static final String PRIVILEGERULE_SCOPE_RELATED_UID = "-AdmAttrNames.privilegerule_scope_related_uid";
	public static final String PRIVILEGERULE_SCOPE_RELATED_NAME = "-AdmAttrNames.privilegerule_scope_related_name";
	public static final String PRIVILEGERULE_SCOPE_PROJECT = "-AdmAttrNames.privilegerule_scope_project";
	public static final String PRIVILEGERULE_SCOPE_STAGE = "-AdmAttrNames.privilegerule_scope_stage";
	public static final String PRIVILEGERULE_SCOPE_DEPLOYMENT_AREA = "-AdmAttrNames.privilegerule_scope_deployment_area";
	public static final String PRIVILEGERULE_SCOPE_PROJECT_ID = "-AdmAttrNames.privilegerule_scope_project_id";
	public static final String PRIVILEGERULE_SCOPE_STAGE_ID = "-AdmAttrNames.privilegerule_scope_stage_id";
	public static final String PRIVILEGERULE_SCOPE_DEPLOYMENT_AREA_ID = "-AdmAttrNames.privilegerule_scope_deployment_area_id";
	public static final String GETPRIVS_DISPLAY_FLAGS = "-AdmAttrNames.getprivs_display_flags";
	/**
	 * PROJECT is separate from PROJECT_NAME, PROJECT_UID, PROJECT_SPEC and the PROJECT_ keys
	 * further down.
	 */
	public static final String PROJECT = "-AdmAttrNames.project";
	public static final String PRODUCT_OBJ = "-AdmAttrNames.product_obj";
	public static final String PROJECT_OPTIONS = "-AdmAttrNames.project_options";
	public static final String FIRST_STAGE_MANAGED = "-AdmAttrNames.first_stage_managed";
	public static final String IMPORT_ALL_REVISIONS = "-AdmAttrNames.import_all_revisions";
	/**
	 * The PROJSTAGE_ keys use projstage_ suffixes only for the project, stage and
	 * preservation-policy entries; the others use unprefixed suffixes.
	 */
	public static final String PROJSTAGE_PROJECT_OBJ = "-AdmAttrNames.projstage_project_obj";
	public static final String PROJECT_NAME = "-AdmAttrNames.project_name";
	public static final String PROJSTAGE_STAGE_OBJ = "-AdmAttrNames.projstage_stage_obj";
	/**
	 * The key is edit_build_options with no projstage_ prefix.
	 */
	public static final String PROJSTAGE_EDIT_BUILD_OPTIONS = "-AdmAttrNames.edit_build_options";
	/**
	 * This literal equals PRESERVE_OUTPUTS, so both constants yield one key.
	 */
	public static final String PROJSTAGE_PRESERVE_OUTPUTS = "-AdmAttrNames.preserve_outputs";
	/**
	 * This literal equals OM_SERVER_URL further down, so both constants yield one key.
	 */
	public static final String PROJSTAGE_OM_SERVER_URL = "-AdmAttrNames.om_server_url";
	public static final String PROJSTAGE_PRESERVATION_POLICY_OBJ = "-AdmAttrNames.preservation_policy_obj";
	public static final String PROJSTAGE_PRESERVATION_POLICY = "-AdmAttrNames.preservation_policy";
	public static final String INCLUDE_CAPTURE_OUTPUTS = "-AdmAttrNames.include_capture_outputs";
	public static final String PROJECT_UID = "-AdmAttrNames.project_uid";
	public static final String POLICY_UID = "-AdmAttrNames.policy_uid";
	/**
	 * The key uses the camelCase suffix personalisedDevelopment.
	 */
	public static final String PERSONALISED_DEVELOPMENT = "-AdmAttrNames.personalisedDevelopment";
	/**
	 * The PRSTQRY_ keys use prstqry_ suffixes.
	 */
	public static final String PRSTQRY_IS_PUBLIC = "-AdmAttrNames.prstqry_is_public";
	public static final String PRSTQRY_FILTER = "-AdmAttrNames.prstqry_filter";
	public static final String PRSTQRY_ATTRIBUTE_NAMES = "-AdmAttrNames.prstqry_attribute_names";
	public static final String PRSTQRY_HEADER_NAMES = "-AdmAttrNames.prstqry_header_names";
	/**
	 * The RPT_ constants map to report_ suffixes, so the keys never contain rpt.
	 */
	public static final String RPT_CHART_TYPE = "-AdmAttrNames.report_chart_type";
	/**
	 * The groupby keys join group and by with no underscore in the suffix.
	 */
	public static final String RPT_GROUP_BY_ATTRS = "-AdmAttrNames.report_groupby_attrs";
	public static final String RPT_GROUP_BY_DIRECTIONS = "-AdmAttrNames.report_groupby_directions";
	public static final String RPT_DATESPAN = "-AdmAttrNames.report_datespan";
	public static final String RPT_NAV_CLASS = "-AdmAttrNames.report_nav_class";
	/**
 	 * Relationship capability
 	 */
	public static final String REL_CAPABILITY = "-AdmAttrNames.rel_capability";	
	/**
	 * The REL_ keys use rel_ suffixes, as do most RELTYPE_ keys below.
	 */
	public static final String REL_CHILD = "-AdmAttrNames.rel_child";
	public static final String REL_DATE_TIME = "-AdmAttrNames.rel_date_time";
	public static final String REL_PARENT = "-AdmAttrNames.rel_parent";
	public static final String REL_TYPE = "-AdmAttrNames.rel_type";
	public static final String REL_USER_NAME = "-AdmAttrNames.rel_user_name";
	/**
	 * This key is written with a lowercase n in -AdmAttrnames., so it differs from any value with
	 * the -AdmAttrNames. prefix.
	 */
	public static final String REL_ROLE_WORKSET = "-AdmAttrnames.rel_role_workset";
	/**
	 * The RELTR_ and RELNAME_ keys use reltr_ and relname_ suffixes.
	 */
	public static final String RELTR_ITEMTYPE = "-AdmAttrNames.reltr_itemtype";
	public static final String RELTR_ITEMTYPEGRP = "-AdmAttrNames.reltr_itemtypegrp";
	public static final String RELTR_SUBDIR = "-AdmAttrNames.reltr_subdir";
	public static final String RELNAME_UID = "-AdmAttrNames.relname_uid";
	public static final String RELNAME_NAME = "-AdmAttrNames.relname_name";
	public static final String RELNAME_OBJ = "-AdmAttrNames.relname_obj";
	public static final String RELNAME_CLASS = "-AdmAttrNames.relname_class";
	public static final String RELNAME_CLASS_STR = "-AdmAttrNames.relname_class_str";
	/**
	 * The RELTYPE_IS_ keys use rel_is_ suffixes, except PEDIGREE, which uses reltype_is_pedigree.
	 */
	public static final String RELTYPE_IS_DEFAULT = "-AdmAttrNames.rel_is_default";
	public static final String RELTYPE_IS_AFFECTED = "-AdmAttrNames.rel_is_affected";
	public static final String RELTYPE_IS_BREAKDOWN = "-AdmAttrNames.rel_is_breakdown";
	public static final String RELTYPE_IS_CHILD_INHERIT = "-AdmAttrNames.rel_is_child_inherit";
	public static final String RELTYPE_IS_DEPENDENT = "-AdmAttrNames.rel_is_dependent";
	public static final String RELTYPE_IS_INFO = "-AdmAttrNames.rel_is_info";
	public static final String RELTYPE_IS_PARENT_INHERIT = "-AdmAttrNames.rel_is_parent_inherit";
	public static final String RELTYPE_IS_PEDIGREE = "-AdmAttrNames.reltype_is_pedigree";
	public static final String RELTYPE_IS_RESPONSE = "-AdmAttrNames.rel_is_response";
	public static final String RELTYPE_IS_USAGE = "-AdmAttrNames.rel_is_usage";
	/**
	 * The RELTYPE_ type and sub-type keys come in _UID and _OBJ pairs with reltype_ suffixes.
	 */
	public static final String RELTYPE_SUB_TYPE_UID = "-AdmAttrNames.reltype_sub_type_uid";
	public static final String RELTYPE_TYPE_UID = "-AdmAttrNames.reltype_type_uid";
	public static final String RELTYPE_TYPE_OBJ = "-AdmAttrNames.reltype_type_obj";
	public static final String RELTYPE_SUB_TYPE_OBJ = "-AdmAttrNames.reltype_sub_type_obj";
	/**
	 * REMOTE_JOB_SPEC and REMOTE_USER start the job-submission keys, which end with
	 * REMOTE_JOG_LOG_ITEM_SPEC.
	 */
	public static final String REMOTE_JOB_SPEC = "-AdmAttrNames.remote_job_spec";
	public static final String REMOTE_USER = "-AdmAttrNames.remote_user";
	public static final String RESULT_CODE = "-AdmAttrNames.result_code";
	public static final String SUBMIT_DATA = "-AdmAttrNames.submit_data";
	/**
	 * LOG_FILENAME, LOG_TYPE and LOG are three separate keys.
	 */
	public static final String LOG_FILENAME = "-AdmAttrNames.log_filename";
	public static final String JOB_CLASS = "-AdmAttrNames.job_class";
	public static final String TEMPLATE = "-AdmAttrNames.template";
	public static final String LOG_TYPE = "-AdmAttrNames.log_type";
	public static final String LOG = "-AdmAttrNames.log";
	/**
	 * The constant is spelled with JOG while the key text reads remote_job_log_item_spec; refer to
	 * it only by the constant as written.
	 */
	public static final String REMOTE_JOG_LOG_ITEM_SPEC = "-AdmAttrNames.remote_job_log_item_spec";
	/**
	 * The RSD_ keys use rsd_ suffixes; NODE_RSD above is a separate dimnode_ key.
	 */
	public static final String RSD_DETAILS = "-AdmAttrNames.rsd_details";
	public static final String RSD_OBJ_ID = "-AdmAttrNames.rsd_obj_id";
	public static final String RSD_VERSION = "-AdmAttrNames.rsd_version";
	/**
	 * The REVISION_HISTORY_ keys are distinct from the generic REVISION and from
	 * ITEM_PREVIOUS_REVISION.
	 */
	public static final String REVISION_HISTORY_REVISION = "-AdmAttrNames.revision_history_revision";
	public static final String REVISION_HISTORY_PREV_REV = "-AdmAttrNames.revision_history_prev_rev";
	public static final String REVISION_HISTORY_TYPE = "-AdmAttrNames.revision_history_type";
	public static final String REVISION_HISTORY_UID = "-AdmAttrNames.revision_history_uid";
	public static final String REVISION_HISTORY_PREV_OBJ_CLASS = "-AdmAttrNames.revision_history_prev_obj_class";
	public static final String ROLEDEF_DESC = "-AdmAttrNames.roledef_desc";
	/**
	 * The ROLE_ASSIGN_ keys use role_assign_ suffixes; the PART_ entries split into id, var and
	 * pcs.
	 */
	public static final String ROLE_ASSIGN_USERNAME = "-AdmAttrNames.role_assign_username";
	public static final String ROLE_ASSIGN_FULLUSERNAME = "-AdmAttrNames.role_assign_fullusername";
	public static final String ROLE_ASSIGN_GROUP_UID = "-AdmAttrNames.role_assign_group_uid";
	public static final String ROLE_ASSIGN_GROUP_NAME = "-AdmAttrNames.role_assign_group_name";
	public static final String ROLE_ASSIGN_ROLE = "-AdmAttrNames.role_assign_role";
	public static final String ROLE_ASSIGN_PRODUCT = "-AdmAttrNames.role_assign_product";
	/**
	 * The constant ends in _ID but the key is role_assign_workset.
	 */
	public static final String ROLE_ASSIGN_WORKSET_ID = "-AdmAttrNames.role_assign_workset";
	public static final String ROLE_ASSIGN_PART_ID = "-AdmAttrNames.role_assign_part_id";
	public static final String ROLE_ASSIGN_PART_VAR = "-AdmAttrNames.role_assign_part_var";
	public static final String ROLE_ASSIGN_PART_PCS = "-AdmAttrNames.role_assign_part_pcs";
	public static final String ROLE_ASSIGN_CAP = "-AdmAttrNames.role_assign_cap";
	public static final String ROLE_ASSIGN_TYPE = "-AdmAttrNames.role_assign_type";
	public static final String ROLE_ASSIGN_USERS_ONLY = "-AdmAttrNames.role_assign_users_only";
	/**
	 * PROFILE_VIEWS and PROFILE_OPERATIONS each head a run of keys with profile_views_ and
	 * profile_ops_ suffixes.
	 */
	public static final String PROFILEDEF_DESC = "-AdmAttrNames.profiledef_desc";
	public static final String PROFILE_VIEWS = "-AdmAttrNames.profile_views";
	public static final String PROFILE_VIEWS_CATEGORY = "-AdmAttrNames.profile_views_category";
	public static final String PROFILE_VIEWS_SUBCAT = "-AdmAttrNames.profile_views_subcat";
	public static final String PROFILE_VIEWS_VIEW = "-AdmAttrNames.profile_views_view";
	public static final String PROFILE_VIEWS_DESC = "-AdmAttrNames.profile_views_desc";
	public static final String PROFILE_VIEWS_PROFILE_UID = "-AdmAttrNames.profile_views_profile_uid";
	public static final String PROFILE_VIEWS_SEQ = "-AdmAttrNames.profile_views_seq";
	public static final String PROFILE_OPERATIONS = "-AdmAttrNames.profile_operations";
	/**
	 * The operations entries are abbreviated to OPS in both constant and key.
	 */
	public static final String PROFILE_OPS_CATEGORY = "-AdmAttrNames.profile_ops_category";
	public static final String PROFILE_OPS_OPERATION = "-AdmAttrNames.profile_ops_operation";
	public static final String PROFILE_OPS_DESC = "-AdmAttrNames.profile_ops_desc";
	public static final String PROFILE_OPS_SEQ = "-AdmAttrNames.profile_ops_seq";
	/**
	 * The PROFILE_ASSIGN_ keys use profile_assign_ suffixes.
	 */
	public static final String PROFILE_ASSIGN_USERNAME = "-AdmAttrNames.profile_assign_username";
	public static final String PROFILE_ASSIGN_PROFILE = "-AdmAttrNames.profile_assign_profile";
	public static final String PROFILE_ASSIGN_TYPE = "-AdmAttrNames.profile_assign_type";
	/**
	 * The REFAREA_ keys here use refarea_ suffixes, while the three REFAREA_ option keys below
	 * repeat the BUILD_ group literals.
	 */
	public static final String REFAREA_PROJECT_OBJ = "-AdmAttrNames.refarea_project_obj";
	public static final String REFAREA_STAGE_OBJ = "-AdmAttrNames.refarea_stage_obj";
	public static final String REFAREA_WORKSET_OBJ = "-AdmAttrNames.refarea_workset_obj";
	/**
	 * BUILD_PROJECT and BUILD_PROJECT_ID are separate keys, as are BUILD_CONFIG_ID,
	 * BUILD_REQUEST_OBJ and BUILD_SELECTION_LIST.
	 */
	public static final String BUILD_PROJECT = "-AdmAttrNames.build_project";
	public static final String BUILD_PROJECT_ID = "-AdmAttrNames.build_project_id";
	public static final String BUILD_CONFIG_ID = "-AdmAttrNames.build_config_id";
	public static final String BUILD_REQUEST_OBJ = "-AdmAttrNames.build_request_obj";
	public static final String BUILD_SELECTION_LIST = "-AdmAttrNames.build_selection_list";
	public static final String REFAREA_OS_PLATFORM = "-AdmAttrNames.refarea_os_platform";
	/**
	 * These three REFAREA_ constants equal BUILD_OPTIONS, BLDMAKE_OPTIONS and OM_OPTIONS
	 * respectively.
	 */
	public static final String REFAREA_BUILD_OPTIONS = "-AdmAttrNames.build_options";
	public static final String REFAREA_BLDMAKE_OPTIONS = "-AdmAttrNames.bldmake_options";
	public static final String REFAREA_OM_OPTIONS = "-AdmAttrNames.om_options";
	/**
	 * The STAGE_ keys use stage_ suffixes; STAGE_ID near the item keys belongs with them.
	 */
	public static final String STAGE_OBJ = "-AdmAttrNames.stage_obj";
	public static final String STAGE_UID = "-AdmAttrNames.stage_uid";
	public static final String STAGE_ALIAS = "-AdmAttrNames.stage_alias";
	public static final String STAGE_SEQ = "-AdmAttrNames.stage_seq";
	public static final String TRAVERSE_CHILD_REQUESTS = "-AdmAttrNames.traverse_child_requests";
	public static final String DEPLOY = "-AdmAttrNames.deploy";
	public static final String REPAIR_BUILD_AREA = "-AdmAttrNames.repair_build_area";
	public static final String CONTEXT = "-AdmAttrNames.context";
	/**
	 * The AREA_ keys here use area_ suffixes; AREA_ID and the area-file keys further down belong
	 * to the same prefix.
	 */
	public static final String AREA_USERNAME = "-AdmAttrNames.area_username";
	public static final String AREA_PASSWORD = "-AdmAttrNames.area_password";
	public static final String AREA_CS_UID = "-AdmAttrNames.area_cs_uid";
	public static final String AREA_NETNODE_NAME = "-AdmAttrNames.area_netnode_name";
	public static final String AREA_DIRECTORY = "-AdmAttrNames.area_directory";
	/**
	 * The WS_AREA_ keys here use workset_area_ suffixes, while WS_AREA_DEPLOYMENT_TRANSFER at the
	 * end uses ws_area_.
	 */
	public static final String WS_AREA_OFFSET = "-AdmAttrNames.workset_area_offset";
	public static final String WS_AREA_DEPLOY_BY_DEFAULT = "-AdmAttrNames.workset_area_deploy_by_default";
	public static final String WS_AREA_SEQ_NUM = "-AdmAttrNames.workset_area_seq_num";
	public static final String WS_AREA_IS_ONLINE = "-AdmAttrNames.workset_area_is_online";
	/**
	 * The key is area_is_fetch_expanded, with an is the constant name lacks.
	 */
	public static final String AREA_FETCH_EXPANDED = "-AdmAttrNames.area_is_fetch_expanded";
	/**
	 * The TYPE_ keys use type_ suffixes, with exceptions: TYPE_IS_BUILDABLE maps to type_buildable
	 * and TYPE_SEQ to type_sequence.
	 */
	public static final String TYPE_ACTION_STATE = "-AdmAttrNames.type_action_state";
	public static final String TYPE_IS_BUILDABLE = "-AdmAttrNames.type_buildable";
	public static final String TYPE_CHDOC_REQUIRED = "-AdmAttrNames.type_chdoc_required";
	public static final String TYPE_CLOSE_STATE = "-AdmAttrNames.type_close_state";
	public static final String TYPE_DESC = "-AdmAttrNames.type_desc";
	public static final String TYPE_DISABLED = "-AdmAttrNames.type_disabled";
	public static final String TYPE_EXTRACT_STATE = "-AdmAttrNames.type_extract_state";
	public static final String TYPE_FREEZE_STATE = "-AdmAttrNames.type_freeze_state";
	public static final String TYPE_OPTIONS = "-AdmAttrNames.type_options";
	public static final String TYPE_PERM_RELATE_CHDOCS = "-AdmAttrNames.type_perm_relate_chdocs";
	/**
	 * ITEMSA and ITEMSR are two separate relate permissions.
	 */
	public static final String TYPE_PERM_RELATE_ITEMSA = "-AdmAttrNames.type_perm_relate_itemsa";
	public static final String TYPE_PERM_RELATE_ITEMSR = "-AdmAttrNames.type_perm_relate_itemsr";
	public static final String TYPE_PERM_RELATE_PARTS = "-AdmAttrNames.type_perm_relate_parts";
	public static final String TYPE_PERM_UPDATE_ATTRS = "-AdmAttrNames.type_perm_update_attrs";
	public static final String TYPE_RELATE_STATE = "-AdmAttrNames.type_relate_state";
	public static final String TYPE_SEQ = "-AdmAttrNames.type_sequence";
	/**
	 * TYPE_TEMPLATE1 and TYPE_TEMPLATE2 are two separate keys.
	 */
	public static final String TYPE_TEMPLATE1 = "-AdmAttrNames.type_template1";
	public static final String TYPE_TEMPLATE2 = "-AdmAttrNames.type_template2";
	public static final String TYPE_VALIDATION_GROUPS = "-AdmAttrNames.type_validation_groups";
	public static final String TYPE_CHDOC_ACTION_PERM = "-AdmAttrNames.type_chdoc_action_perm";
	/**
	 * The first four TYPE_PRIMING_ keys use lowercase suffixes and the rest, from
	 * TYPE_PRIMING_FROM_ATTRNO, use uppercase.
	 */
	public static final String TYPE_PRIMING_TYPE_UID = "-AdmAttrNames.type_priming_type_uid";
	public static final String TYPE_PRIMING_RELATED_TYPE_UID = "-AdmAttrNames.type_priming_related_type_uid";
	public static final String TYPE_PRIMING_TYPE_OBJ = "-AdmAttrNames.type_priming_type_obj";
	public static final String TYPE_PRIMING_RELATED_TYPE_OBJ = "-AdmAttrNames.type_priming_related_type_obj";
	public static final String TYPE_PRIMING_FROM_ATTRNO = "-AdmAttrNames.TYPE_PRIMING_FROM_ATTRNO";
	public static final String TYPE_PRIMING_TO_ATTRNO = "-AdmAttrNames.TYPE_PRIMING_TO_ATTRNO";
	public static final String TYPE_PRIMING_FROM_ATTR_OBJ = "-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ";
	public static final String TYPE_PRIMING_TO_ATTR_OBJ = "-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ";
	public static final String TYPE_PRIMING_ATTR_MAP_LIST = "-AdmAttrNames.TYPE_PRIMING_ATTR_MAP_LIST";
	/**
	 * The UPLENV_, UPLPRJ_ and UPLINC_ keys each use the matching lowercase prefix.
	 */
	public static final String UPLENV_ALLOW_OTHER = "-AdmAttrNames.uplenv_allow_other";
	public static final String UPLPRJ_ENV_OBJ = "-AdmAttrNames.uplprj_env_obj";
	public static final String UPLINC_FORMAT = "-AdmAttrNames.uplinc_format";
	public static final String UPLINC_PART = "-AdmAttrNames.uplinc_part";
	public static final String UPLINC_PART_ID = "-AdmAttrNames.uplinc_part_id";
	public static final String UPLINC_SEQ = "-AdmAttrNames.uplinc_seq";
	public static final String UPLINC_TYPE = "-AdmAttrNames.uplinc_type";
	public static final String UPLINC_EXCLUDE = "-AdmAttrNames.uplinc_exclude";
	/**
	 * The USER_ keys here use user_ suffixes until USER_PASSWORD_SAVE.
	 */
	public static final String USER_BASE_DB = "-AdmAttrNames.user_base_db";
	public static final String USER_DEF_WSET = "-AdmAttrNames.user_def_wset";
	public static final String USER_DEPT = "-AdmAttrNames.user_dept";
	public static final String USER_GROUP_ID = "-AdmAttrNames.user_group_id";
	/**
     * No longer needed
     * @deprecated 
     */
    @Deprecated
	public static final String USER_PCMS_DB = "-AdmAttrNames.user_pcms_db";
	public static final String USER_PHONE = "-AdmAttrNames.user_phone";
	public static final String USER_PRIVILEGE = "-AdmAttrNames.user_privilege";
	public static final String USER_SITE = "-AdmAttrNames.user_site";
	/**
	 * From here to USER_FILTER_MERGE_EXCLUDES the prefix is -AdmAttrnames. with a lowercase n, and
	 * this key's suffix is password_save without user_.
	 */
	public static final String USER_PASSWORD_SAVE = "-AdmAttrnames.password_save";
	public static final String USER_PREFS = "-AdmAttrnames.user_prefs";
	/**
	 * The update and deliver filter sets each have includes, excludes and a difftypeflag key; the
	 * merge set has includes and excludes only.
	 */
	public static final String USER_FILTER_UPDATE_INCLUDES = "-AdmAttrnames.user_filter_update_includes";
	public static final String USER_FILTER_UPDATE_EXCLUDES = "-AdmAttrnames.user_filter_update_excludes";
	public static final String USER_FILTER_UPDATE_DIFFTYPEFLAG = "-AdmAttrnames.user_filter_update_difftypeflag";
	public static final String USER_FILTER_DELIVER_INCLUDES = "-AdmAttrnames.user_filter_deliver_includes";
	public static final String USER_FILTER_DELIVER_EXCLUDES = "-AdmAttrnames.user_filter_deliver_excludes";
	public static final String USER_FILTER_DELIVER_DIFFTYPEFLAG = "-AdmAttrnames.user_filter_deliver_difftypeflag";
	public static final String USER_FILTER_MERGE_INCLUDES = "-AdmAttrnames.user_filter_merge_includes";
	public static final String USER_FILTER_MERGE_EXCLUDES = "-AdmAttrnames.user_filter_merge_excludes";
	/**
     * No longer needed
     * @deprecated 
     */
    @Deprecated
	public static final String WSET_DEPLOYMENT_TRANSFER = "-AdmAttrNames.wset_deployment_transfer";
    /**
     * The WSET_ keys use wset_ suffixes, except WSET_PATH_CONTROL and WSET_EXCEPT_TOPIC.
     */
    public static final String WSET_IS_BRANCH = "-AdmAttrNames.wset_is_branch";
    public static final String WSET_IS_EDITABLE = "-AdmAttrNames.wset_is_editable";
	public static final String WSET_IS_ENFORCED_REV = "-AdmAttrNames.wset_is_enforced_rev";
	/**
     * Same attribute as LOCKED
     * @deprecated 
     */
	@Deprecated
    public static final String WSET_IS_LOCKED = "-AdmAttrNames.locked";
	/**
	 * The deprecated WSET_IS_LOCKED just above repeats the generic locked literal rather than a
	 * wset_ one.
	 */
	public static final String WSET_IS_TRUNK = "-AdmAttrNames.wset_is_trunk";
	public static final String WSET_IS_PARALLEL_EXTRACT = "-AdmAttrNames.wset_is_parallel_extract";
	public static final String WSET_IS_MANUAL_DEPLOYMENT = "-AdmAttrNames.wset_is_manual_deployment";
	/**
     * No longer needed
     * @deprecated 
     */
    @Deprecated
	public static final String WSET_IS_COPY_ON_DEPLOY = "-AdmAttrNames.wset_is_copy_on_deploy";
	public static final String WSET_IS_KEEP_STAGE = "-AdmAttrNames.wset_is_keep_stage";
	public static final String WSET_CM_RULES_USAGE = "-AdmAttrNames.wset_cm_rules_usage";
	/**
	 * The key is path_control with no wset_ prefix.
	 */
	public static final String WSET_PATH_CONTROL = "-AdmAttrNames.path_control";
	public static final String WSET_USER_DIR = "-AdmAttrNames.wset_user_dir";
	public static final String WSET_AREA_DIR = "-AdmAttrNames.wset_area_dir";
	public static final String WSET_LIB_CACHE_AREA = "-AdmAttrNames.wset_lib_cache_area";
	/**
     * No longer needed
     * @deprecated 
     */
    @Deprecated
	public static final String WSET_DEPLOY_METHOD = "-AdmAttrNames.wset_deploy_method";
	public static final String WSET_IS_STREAM = "-AdmAttrNames.wset_is_stream";
	/**
	 * The constant has no IS_ but the key reads wset_is_except_topic.
	 */
	public static final String WSET_EXCEPT_TOPIC = "-AdmAttrNames.wset_is_except_topic";
	public static final String WSET_IS_VISIBLE = "-AdmAttrNames.wset_is_visible";
	public static final String WSET_IS_SHELF = "-AdmAttrNames.wset_is_shelf";
	public static final String WSET_IS_TOPIC = "-AdmAttrNames.wset_is_topic";
	public static final String WSET_MAINLINE_SPEC = "-AdmAttrNames.wset_mainline_spec";
	/**
	 * FILTER_OUT_STREAMS is separate from WSET_IS_STREAM.
	 */
	public static final String FILTER_OUT_STREAMS = "-AdmAttrNames.filter_out_streams";
	/**
	 * The WSET_DEF_ keys use wset_def_ suffixes.
	 */
	public static final String WSET_DEF_CHDOC = "-AdmAttrNames.wset_def_chdoc";
	public static final String WSET_DEF_BRANCH = "-AdmAttrNames.wset_def_branch";
	public static final String WSET_DEF_PART = "-AdmAttrNames.wset_def_part";
	/**
	 * VISIBLE is separate from WSET_IS_VISIBLE.
	 */
	public static final String VISIBLE = "-AdmAttrNames.visible";
	public static final String RELEASE_BLN_ID = "-AdmAttrNames.release_bln_id";
	/**
	 * URF_ and URD_ are two prefixes; their keys use urf_ and urd_.
	 */
	public static final String URF_EXPORT_FILENAME = "-AdmAttrNames.urf_export_filename";
	public static final String URF_IS_HEAD_REPORT = "-AdmAttrNames.urf_is_head_report";
	public static final String URD_OP_SYS = "-AdmAttrNames.urd_op_sys";
	public static final String URD_SCOPE = "-AdmAttrNames.urd_scope";
	public static final String URD_USER_FILTER = "-AdmAttrNames.urd_user_filter";
	public static final String URD_FLAG = "-AdmAttrNames.urd_flag";
	/**
	 * The prompt keys differ only in their trailing number.
	 */
	public static final String URD_PROMPT2 = "-AdmAttrNames.urd_prompt2";
	public static final String URD_PROMPT3 = "-AdmAttrNames.urd_prompt3";
	public static final String URD_PROMPT4 = "-AdmAttrNames.urd_prompt4";
	public static final String URD_PROMPT5 = "-AdmAttrNames.urd_prompt5";
	public static final String URD_PROMPT6 = "-AdmAttrNames.urd_prompt6";
	public static final String URD_PROMPT7 = "-AdmAttrNames.urd_prompt7";
	public static final String URD_PROMPT8 = "-AdmAttrNames.urd_prompt8";
	/**
	 * USER_UID, USER_CAPABILITY and the USER_ROLE_ keys are separate from the ROLE_ASSIGN_ keys.
	 */
	public static final String USER_UID = "-AdmAttrNames.user_uid";
	public static final String USER_CAPABILITY = "-AdmAttrNames.user_capability";
	public static final String USER_ROLE_NAME = "-AdmAttrNames.user_role_name";
	public static final String USER_ROLE_TYPE = "-AdmAttrNames.user_role_type";
	/**
	 * The VALIDSET_ keys use validset_ suffixes.
	 */
	public static final String VALIDSET_NAME = "-AdmAttrNames.validset_name";
	public static final String VALIDSET_NUM_COLS = "-AdmAttrNames.validset_num_cols";
	public static final String VALIDSET_VALIDATION_ERR_MSG = "-AdmAttrNames.validset_validation_err_msg";
	/**
	 * Each column number from 1 to 8 has its own values key.
	 */
	public static final String VALIDSET_COLUMN1_VALUES = "-AdmAttrNames.validset_column1_values";
	public static final String VALIDSET_COLUMN2_VALUES = "-AdmAttrNames.validset_column2_values";
	public static final String VALIDSET_COLUMN3_VALUES = "-AdmAttrNames.validset_column3_values";
	public static final String VALIDSET_COLUMN4_VALUES = "-AdmAttrNames.validset_column4_values";
	public static final String VALIDSET_COLUMN5_VALUES = "-AdmAttrNames.validset_column5_values";
	public static final String VALIDSET_COLUMN6_VALUES = "-AdmAttrNames.validset_column6_values";
	public static final String VALIDSET_COLUMN7_VALUES = "-AdmAttrNames.validset_column7_values";
	public static final String VALIDSET_COLUMN8_VALUES = "-AdmAttrNames.validset_column8_values";
	public static final String VALIDSET_DISPLAY_ORDER = "-AdmAttrNames.validset_display_order";
	/**
	 * The REPL_ keys use uppercase suffixes equal to their constant names.
	 */
	public static final String REPL_CONFIG_OBJ = "-AdmAttrNames.REPL_CONFIG_OBJ";
	/**
	 * REPL_BASEDB_UID_STR and REPL_BASEDB_UID are separate keys.
	 */
	public static final String REPL_BASEDB_UID_STR = "-AdmAttrNames.REPL_BASEDB_UID_STR";
	public static final String REPL_BASEDB_UID = "-AdmAttrNames.REPL_BASEDB_UID";
	public static final String REPL_WORKSET_ID = "-AdmAttrNames.REPL_WORKSET_ID";
	public static final String REPL_IS_ENABLED = "-AdmAttrNames.REPL_IS_ENABLED";
	public static final String REPL_IS_TRANSFERRED = "-AdmAttrNames.REPL_IS_TRANSFERRED";
	public static final String REPL_IS_REPLICATES_BACK = "-AdmAttrNames.REPL_IS_REPLICATES_BACK";
	public static final String REPL_IS_REFERENCE_SITE = "-AdmAttrNames.REPL_IS_REFERENCE_SITE";
	public static final String REPL_IS_OFFLINE = "-AdmAttrNames.REPL_IS_OFFLINE";
	public static final String REPL_SITE_ID = "-AdmAttrNames.REPL_SITE_ID";
	public static final String REPL_BASEDB_OBJ = "-AdmAttrNames.REPL_BASEDB_OBJ";		
	public static final String REPL_CONFIG_ID = "-AdmAttrNames.REPL_CONFIG_ID";
	public static final String REPL_START_DATE = "-AdmAttrNames.REPL_START_DATE";
	public static final String REPL_END_DATE = "-AdmAttrNames.REPL_END_DATE";
	public static final String REPL_DB_SERVICE = "-AdmAttrNames.REPL_DB_SERVICE";
	public static final String REPL_NODE_NAME = "-AdmAttrNames.REPL_NODE_NAME";
	public static final String REPL_BASEDB_NAME = "-AdmAttrNames.REPL_BASEDB_NAME";
	public static final String REPL_BASEDB_SERVICE = "-AdmAttrNames.REPL_BASEDB_SERVICE";
	public static final String REPL_TARGET_WORKSET_OR_BASELINE_ID = "-AdmAttrNames.REPL_TARGET_WORKSET_OR_BASELINE_ID";
	public static final String REPL_SOURCE_WORKSET_OR_BASELINE_ID = "-AdmAttrNames.REPL_SOURCE_WORKSET_OR_BASELINE_ID";
	public static final String REPL_CONFIG_UID = "-AdmAttrNames.REPL_CONFIG_UID";
	public static final String REPL_REL_UID = "-AdmAttrNames.REPL_REL_UID";
	public static final String REPL_LOG_UID = "-AdmAttrNames.REPL_LOG_UID";
	/**
	 * REPL_OBJ_UID and REPL_OBJECT_UID on the next line are two distinct keys.
	 */
	public static final String REPL_OBJ_UID = "-AdmAttrNames.REPL_OBJ_UID";
	public static final String REPL_OBJECT_UID = "-AdmAttrNames.REPL_OBJECT_UID";
	public static final String REPL_LOG_TEXT = "-AdmAttrNames.REPL_LOG_TEXT";
	public static final String REPL_LOG_TYPE = "-AdmAttrNames.REPL_LOG_TYPE";
	public static final String REPL_IS_SUCCESS = "-AdmAttrNames.REPL_IS_SUCCESS";
	
	/**
	 * Contains the current project status.
	 */ 
	public static final String PROJECT_STATUS = "-AdmAttrNames.project_status";
	/**
	 * PROJECT_TYPE, PROJECT_APPLICATION and PROJECT_DISPLAY use project_ suffixes.
	 */
	public static final String PROJECT_TYPE = "-AdmAttrNames.project_type";
	public static final String PROJECT_APPLICATION = "-AdmAttrNames.project_application";
	public static final String PROJECT_DISPLAY = "-AdmAttrNames.project_display";
	/**
	 * PROJSTAGE_OM_SERVER_URL repeats this literal, so both constants give one key.
	 */
	public static final String OM_SERVER_URL = "-AdmAttrNames.om_server_url";
	/**
	 * BUILD_TYPE_TYPE and BUILD_TYPE_PROJECT_OBJ are separate from BUILD_TYPE.
	 */
	public static final String BUILD_TYPE_TYPE = "-AdmAttrNames.build_type_type";
	public static final String BUILD_TYPE_PROJECT_OBJ = "-AdmAttrNames.build_type_project_obj";
	/**
	 * TARGET_OS_NAME is separate from OS_PLATFORM and BUILDTARGET_OS_PLATFORM.
	 */
	public static final String TARGET_OS_NAME = "-AdmAttrNames.target_os_name";
	/**
	 * Build target item spec.
	 */
	public static final String BUILDTARGET_ITEM_SPEC = "-AdmAttrNames.target_item_spec";
	/**
	 * Build target status.
	 */
	public static final String BUILDTARGET_STATUS = "-AdmAttrNames.target_status";
	/**
	 * The code indicating the reason for the target failure (if any).
	 */
	public static final String BUILDTARGET_REASON_CODE = "-AdmAttrNames.reason_code";
	/**
	 * AREA_ID and AREA_OWNER are separate from AREA_USERNAME above.
	 */
	public static final String AREA_ID = "-AdmAttrNames.area_id";
	public static final String AREA_OWNER = "-AdmAttrNames.area_owner";
	/**
	 * The six script keys pair transfer and rollback, each with pre, post and fail.
	 */
	public static final String AREA_TRANSFER_PRE_SCRIPT = "-AdmAttrNames.area_transfer_pre_script";
	public static final String AREA_TRANSFER_POST_SCRIPT = "-AdmAttrNames.area_transfer_post_script";
	public static final String AREA_TRANSFER_FAIL_SCRIPT = "-AdmAttrNames.area_transfer_fail_script";
	public static final String AREA_ROLLBACK_PRE_SCRIPT = "-AdmAttrNames.area_rollback_pre_script";
	public static final String AREA_ROLLBACK_POST_SCRIPT = "-AdmAttrNames.area_rollback_post_script";
	public static final String AREA_ROLLBACK_FAIL_SCRIPT = "-AdmAttrNames.area_rollback_fail_script";
	public static final String AREA_KEEP_FILES_AFTER_PROMOTION = "-AdmAttrNames.area_keep_files_after_promotion";
	public static final String AREA_LIBRARY_CACHE_AREA = "-AdmAttrNames.area_library_cache_area";
	public static final String AREA_SCRIPT_PARAMETERS = "-AdmAttrNames.area_script_parameters";
	/**
	 * The AREA_FILE_ keys use area_file_ suffixes.
	 */
	public static final String AREA_FILE_NODENAME = "-AdmAttrNames.area_file_nodename";
	public static final String AREA_FILE_PATH = "-AdmAttrNames.area_file_path";
	public static final String AREA_FILE_SIZE = "-AdmAttrNames.area_file_size";
	public static final String AREA_FILE_CHANGE_TYPE = "-AdmAttrNames.area_file_change_type";
	/**
	 * CREATE_TIME and ACCESS_TIME are separate from CREATE_DATE and ACCESS_DATE below.
	 */
	public static final String AREA_FILE_CREATE_TIME = "-AdmAttrNames.area_file_create_time";
	public static final String AREA_FILE_ACCESS_TIME = "-AdmAttrNames.area_file_access_time";
	public static final String AREA_FILE_CREATE_DATE = "-AdmAttrNames.area_file_create_date";
	public static final String AREA_FILE_MODIFIED_DATE = "-AdmAttrNames.area_file_modified_date";
	public static final String AREA_FILE_ACCESS_DATE = "-AdmAttrNames.area_file_access_date";
	public static final String AREA_FILE_PERMISSIONS = "-AdmAttrNames.area_file_permissions";
	/**
	 * The constant says ITEMREVISION but the key is area_file_revision.
	 */
	public static final String AREA_FILE_ITEMREVISION = "-AdmAttrNames.area_file_revision";
	public static final String AREA_FILE_ITEMSPEC = "-AdmAttrNames.area_file_itemspec";
	public static final String AREA_FILE_ITEMSTATUS = "-AdmAttrNames.area_file_itemstatus";
	public static final String AREA_FILE_ITEMEXTRACTED = "-AdmAttrNames.area_file_itemextracted";
	public static final String AREA_FILE_MEMBERNAME = "-AdmAttrNames.area_file_membername";
	public static final String AREA_FILE_PRIMARYNAME = "-AdmAttrNames.area_file_primaryname";
	/**
	 * The read, write and execute flags are three separate keys.
	 */
	public static final String AREA_FILE_CAN_READ = "-AdmAttrNames.area_file_can_read";
	public static final String AREA_FILE_CAN_WRITE = "-AdmAttrNames.area_file_can_write";
	public static final String AREA_FILE_CAN_EXECUTE = "-AdmAttrNames.area_file_can_execute";
	/**
	 * The MVS_DATA_SET_ keys use short suffixes such as volser, lrecl and recfm instead of the
	 * words in the constant names, so search by the suffix.
	 */
	public static final String MVS_DATA_SET_VOLUME_SERIAL = "-AdmAttrNames.mvs_data_set_volser";
	public static final String MVS_DATA_SET_LARGEST_RECORD = "-AdmAttrNames.mvs_data_set_lrecl";
	public static final String MVS_DATA_SET_BLKSIZE = "-AdmAttrNames.mvs_data_set_blksize";
	public static final String MVS_DATA_SET_RECORD_FORMAT = "-AdmAttrNames.mvs_data_set_recfm";
	public static final String MVS_DATA_SET_ORGANISATION = "-AdmAttrNames.mvs_data_set_dsorg";
	public static final String MVS_DATA_SET_ALLOCATION_UNIT = "-AdmAttrNames.mvs_data_set_allocunit";
	public static final String MVS_DATA_SET_FIRST_EXTENT_SIZE = "-AdmAttrNames.mvs_data_set_primalc";
	public static final String MVS_DATA_SET_OTHER_EXTENTS_SIZE = "-AdmAttrNames.mvs_data_set_secalc";
	/**
	 * The MVS_MEMBER_ keys use mvs_member_ suffixes.
	 */
	public static final String MVS_MEMBER_FULLNAME = "-AdmAttrNames.mvs_member_fullname";
	public static final String MVS_MEMBER_IS_ALIAS = "-AdmAttrNames.mvs_member_is_alias";
	public static final String MVS_MEMBER_IS_PROGRAM = "-AdmAttrNames.mvs_member_is_program";
	public static final String MVS_MEMBER_STATS_USERID = "-AdmAttrNames.mvs_member_stats_userid";
	public static final String MVS_MEMBER_STATS_CREDATE = "-AdmAttrNames.mvs_member_stats_credate";
	public static final String MVS_MEMBER_STATS_MODDATE = "-AdmAttrNames.mvs_member_stats_moddate";
	public static final String MVS_MEMBER_STATS_MODTIME = "-AdmAttrNames.mvs_member_stats_modtime";
	public static final String MVS_MEMBER_STATS_SZCURRENT = "-AdmAttrNames.mvs_member_stats_szcurrent";
	public static final String MVS_MEMBER_STATS_MAJVER = "-AdmAttrNames.mvs_member_stats_majver";
	public static final String MVS_MEMBER_STATS_MINVER = "-AdmAttrNames.mvs_member_stats_minver";
	public static final String MVS_MEMBER_STATS_ISPF_OK = "-AdmAttrNames.mvs_member_stats_ispf_ok";
	public static final String MVS_MEMBER_STATS_MODIFIED = "-AdmAttrNames.mvs_member_stats_modified";
	public static final String MVS_MEMBER_STATS_SZINITIAL = "-AdmAttrNames.mvs_member_stats_szinitial";
	/**
	 * The constant has DIRS but the key uses the singular area_dir_has_subdirs.
	 */
	public static final String AREA_DIRS_HAS_SUBDIRS = "-AdmAttrNames.area_dir_has_subdirs";
	/**
	 * The IDE_ keys use ide_ suffixes.
	 */
	public static final String IDE_TAG = "-AdmAttrNames.ide_tag";
	public static final String IDE_PROJECT_NAME = "-AdmAttrNames.ide_project_name";
	public static final String IDE_DM_UID = "-AdmAttrNames.ide_dm_uid";
	public static final String IDE_INITIAL = "-AdmAttrNames.ide_initial";
	/**
	 * Class attributes.
	 */
	public static final String CLASS_UID = "-AdmAttrNames.class_uid";
	/**
	 * The "Class attributes." Javadoc above belongs to CLASS_UID only, since Javadoc attaches to
	 * the next declaration; CLASS_SPEC has none.
	 */
	public static final String CLASS_SPEC = "-AdmAttrNames.class_spec";

	/**
	 * Attributes Related to RTM.
	 */

	public static final String RTM_ID = "-AdmAttrNames.rtm_id";
	/**
	 * The RTM_ keys use rtm_ suffixes.
	 */
	public static final String RTM_COL_TYPE = "-AdmAttrNames.rtm_col_type";
	public static final String RTM_COL_SPEC = "-AdmAttrNames.rtm_col_spec";
	public static final String RTM_URL = "-AdmAttrNames.rtm_url";
	public static final String RTM_WS_URL = "-AdmAttrNames.rtm_ws_url";
	public static final String RTM_PROJECT_ID = "-AdmAttrNames.rtm_project_id";
	public static final String RTM_DBNAME = "-AdmAttrNames.rtm_dbname";
	public static final String RTM_TITLE = "-AdmAttrNames.rtm_title";
	/**
	 * The key spells out rtm_related_request_uid.
	 */
	public static final String RTM_REL_REQ_UID = "-AdmAttrNames.rtm_related_request_uid";
	/**
	 * The RTM_PROJ_ keys are separate from RTM_PROJECT_ID, and RTM_PROJ_UID at the end belongs
	 * with them.
	 */
	public static final String RTM_PROJ_ID = "-AdmAttrNames.rtm_proj_id";
	public static final String RTM_PROJ_URL = "-AdmAttrNames.rtm_proj_url";
	public static final String RTM_PROJ_NAME = "-AdmAttrNames.rtm_proj_name";
	public static final String RTM_PROJ_DBNAME = "-AdmAttrNames.rtm_proj_dbname";

	/**
	 * Attributes Related to Notifications.
	 */
	public static final String NOTIF_CONTEXT = "-AdmAttrNames.notif_context";
	/**
	 * NOTIF_TYPE, TYPE_FLAG and TYPE_UID are separate keys.
	 */
	public static final String NOTIF_TYPE = "-AdmAttrNames.notif_type";
	public static final String TYPE_FLAG = "-AdmAttrNames.type_flag";
	public static final String TYPE_UID = "-AdmAttrNames.type_uid";
	public static final String NOTIF_PRIVATE = "-AdmAttrNames.notif_private";
	public static final String NOTIF_SUBJECT = "-AdmAttrNames.notif_subject";
	public static final String NOTIF_BODY = "-AdmAttrNames.notif_body";
	public static final String NOTIF_DISPLAY_TEXT = "-AdmAttrNames.notif_display_text";
	public static final String NOTIF_PRESTATUS = "-AdmAttrNames.notif_prestatus";
	public static final String NOTIF_POSTSTATUS = "-AdmAttrNames.notif_poststatus";
	/**
	 * The SUBSCRIBER_ keys use subscriber_ suffixes.
	 */
	public static final String SUBSCRIBER_UID = "-AdmAttrNames.subscriber_uid";
	public static final String SUBSCRIBER_NOTIF_UID = "-AdmAttrNames.subscriber_notif_uid";
	public static final String SUBSCRIBER_TYPE = "-AdmAttrNames.subscriber_type";
	public static final String SUBSCRIBER_ASSIGNMENT_TYPE = "-AdmAttrNames.subscriber_assignment_type";
	public static final String SUBSCRIBER_OBJ = "-AdmAttrNames.subscriber_obj";
	/**
	 * The group and user subscription flags are two separate keys.
	 */
	public static final String IS_GROUP_SUB_TO_NOTIF = "-AdmAttrNames.is_group_sub_to_notif";
	public static final String IS_USER_SUB_TO_NOTIF = "-AdmAttrNames.is_user_sub_to_notif";
	public static final String DIGEST = "-AdmAttrNames.digest";
	public static final String EXCLUDE_INITIATOR = "-AdmAttrNames.exclude_initiator";
	public static final String NOTIF_SUBSCRIBERS = "-AdmAttrNames.notif_subscribers";
	/**
	 * XML attributes.
	 */
	public static final String XML = "-AdmAttrNames.xml";
	/**
	 * XML, XML_FILE and FULL_XML are three separate keys.
	 */
	public static final String XML_FILE = "-AdmAttrNames.xml_file";
	public static final String FULL_XML = "-AdmAttrNames.full_xml";
	/**
	 * Attributes Related to Jobs.
	 */
	public static final String CSJ_JOB_NAME = "-AdmAttrNames.csj_job_name";
	/**
	 * JOB_NAME is separate from CSJ_JOB_NAME just above.
	 */
	public static final String JOB_NAME = "-AdmAttrNames.job_name";
	/**
	 * REPEAT_TYPE and REPEAT are separate keys; REPEAT maps to repeat_every.
	 */
	public static final String REPEAT_TYPE = "-AdmAttrNames.repeat_type";
	public static final String START_TIME = "-AdmAttrNames.start_time";
	public static final String REPEAT = "-AdmAttrNames.repeat_every";
	/**
	 * The key is client_timezone.
	 */
	public static final String TIMEZONE = "-AdmAttrNames.client_timezone";
	public static final String FINISH_TIME = "-AdmAttrNames.finish_time";

	/**
	 * The key is object_uid2, distinct from ADM_UID's object_uid.
	 */
	public static final String OBJECT_UID = "-AdmAttrNames.object_uid2";
	/**
	 * OBJECT_TYPE is separate from OBJ_TYPE and TYPE.
	 */
	public static final String OBJECT_TYPE = "-AdmAttrNames.object_type";
	public static final String RELATION_UID = "-AdmAttrNames.relation_uid";

	/**
	 * Attributes Related to Reports.
	 */
	public static final String REPORT_UID = "-AdmAttrNames.report_uid";
	/**
	 * REPORT_UID, REPORT_ID and REPORT_PUBLIC are separate keys.
	 */
	public static final String REPORT_ID = "-AdmAttrNames.report_id";
	public static final String FAV_UID = "-AdmAttrNames.fav_uid";
	public static final String REPORT_PUBLIC = "-AdmAttrNames.report_public";
	/**
	 * SQML_DATA and SQML_LEN are two separate keys.
	 */
	public static final String SQML_DATA = "-AdmAttrNames.sqml_data";
	public static final String SQML_LEN = "-AdmAttrNames.sqml_len";
	/**
	 * Attributes Related to Stream options on Projects.
	 */
	public static final String PROJECT_STREAM_OPTIONS = "-AdmAttrNames.project_stream_options";
	
	/**
	 * IDM Integration Attributes.
	 */	
	public static final String IDM_NAME = "-AdmAttrNames.idm_name";
	/**
	 * The IDM_ keys use idm_ suffixes.
	 */
	public static final String IDM_URL = "-AdmAttrNames.idm_url";
	public static final String IDM_REQ_GRIDVALS = "-AdmAttrNames.idm_req_gridvals";	
	public static final String IDM_REQ_COLUMNS = "-AdmAttrNames.idm_req_columns";		
	/**
	 * Attributes Related to requests
	 */	
	public static final String NON_STREAM_BRANCH_NAME = "-AdmAttrNames.exclude_branchname_created_by_stream";
	/**
	 * PROMOTED_ and DEPLOYED_ keys each pair a date with a by key.
	 */
	public static final String PROMOTED_DATE = "-AdmAttrNames.promoted_date";
	public static final String PROMOTED_BY = "-AdmAttrNames.promoted_by";
	public static final String DEPLOYED_DATE = "-AdmAttrNames.deployed_date";
	public static final String DEPLOYED_BY = "-AdmAttrNames.deployed_by";
	public static final String RELATED_ITEM_UID = "-AdmAttrNames.related_item_uid";
	public static final String RELATED_ITEM_SPEC_UID = "-AdmAttrNames.related_item_spec_uid";
	/**
	 * FROM_STAGE and TO_STAGE are two separate keys.
	 */
	public static final String FROM_STAGE = "-AdmAttrNames.from_stage";
	public static final String TO_STAGE = "-AdmAttrNames.to_stage";
	
	/**
	 * History event attributes.
	 */	
	public static final String HISTORY_EVENT_DATE = "-AdmAttrNames.history_event_date";
	/**
	 * The HISTORY_EVENT_ keys use history_event_ suffixes.
	 */
	public static final String HISTORY_EVENT_USER = "-AdmAttrNames.history_event_user";
	public static final String HISTORY_EVENT_TYPE = "-AdmAttrNames.history_event_type";
	public static final String HISTORY_EVENT_DESC = "-AdmAttrNames.history_event_desc";
	public static final String HISTORY_EVENT_RESULT = "-AdmAttrNames.history_event_result";
	/**
	 * OBJECT_CLASS is separate from PARENT_CLASS.
	 */
	public static final String OBJECT_CLASS = "-AdmAttrNames.object_class";
	public static final String HISTORY_ORDER_UID = "-AdmAttrNames.history_order_uid";
	
	
	//Queue attributes.
	public static final String QUEUED_JOB_TYPE = "-AdmAttrNames.queued_job_type";
	/**
	 * QUEUED_DATE and QUEUED_BY are separate from QUEUED_JOB_TYPE.
	 */
	public static final String QUEUED_DATE = "-AdmAttrNames.queued_date";
	public static final String QUEUED_BY = "-AdmAttrNames.queued_by";	
	
	/**
	 * The DEPLOY_ keys here are separate from DEPLOY.
	 */
	public static final String DEPLOY_CHANGE_SET_UID = "-AdmAttrNames.deploy_change_set_uid";
	public static final String DEPLOY_AREA_VERSION = "-AdmAttrNames.deploy_area_version";
	public static final String DEPLOY_AREA_VERSION_FLAG = "-AdmAttrNames.deploy_area_version_flag";
	/**
	 * PARENT_JOB_ID is separate from the other job keys.
	 */
	public static final String PARENT_JOB_ID = "-AdmAttrNames.parent_job_id";
	
	/**
	 * SDA Integration attributes.
	 */
	public static final String WORKSET_LIST = "-AdmAttrNames.workset_list";
	/**
	 * The SDA_ keys use sda_ suffixes.
	 */
	public static final String SDA_APPLICATION = "-AdmAttrNames.sda_application";
	public static final String SDA_ENV = "-AdmAttrNames.sda_env";
	public static final String SDA_PIPELINE = "-AdmAttrNames.sda_pipeline";
	public static final String SDA_PROCESS = "-AdmAttrNames.sda_process";
	public static final String SDA_COMPONENT = "-AdmAttrNames.sda_component";
	public static final String SDA_VERSION = "-AdmAttrNames.sda_version";
	public static final String SDA_RUN_APP_REQUEST = "-AdmAttrNames.sda_run_app_request";
	public static final String SDA_COMPONENT_ID = "-AdmAttrNames.sda_component_id";

	/**
	 * The two URL keys use sda_ suffixes.
	 */
	public static final String SDA_APP_PROCESS_REQUEST_URL = "-AdmAttrNames.sda_app_process_request_url";
	public static final String SDA_COMPONENT_HISTORY_URL = "-AdmAttrNames.sda_component_history_url";
	//End SDA
	
	public static final String DIR_UID = "-AdmAttrNames.dir_uid";
	/**
	 * CHANGE_TYPE is separate from AREA_FILE_CHANGE_TYPE.
	 */
	public static final String CHANGE_TYPE = "-AdmAttrNames.change_type";
	/**
	 * PATH and MOVED_FROM are separate keys.
	 */
	public static final String PATH = "-AdmAttrNames.path";
	public static final String MOVED_FROM = "-AdmAttrNames.moved_from";
	/**
	 * PROJECT_SPEC is separate from CHDOC_PROJECT_SPEC.
	 */
	public static final String PROJECT_SPEC = "-AdmAttrNames.project_spec";
	
	/**
	 * REQUEST_UID is separate from RTM_REL_REQ_UID.
	 */
	public static final String REQUEST_UID = "-AdmAttrNames.request_uid";
	
	
	/**
	 * ITEM_UID, OBJ_TYPE and CHANGE_DATE are three separate keys.
	 */
	public static final String ITEM_UID = "-AdmAttrNames.item_uid";
	public static final String OBJ_TYPE = "-AdmAttrNames.obj_type";
	public static final String CHANGE_DATE = "-AdmAttrNames.change_date";
	//Workset the item is from.
	public static final String RELATED_TO_WORKSET = "-AdmAttrNames.related_to_workset";
	/**
	 * IRT_REQUESTS uses irt_requests.
	 */
	public static final String IRT_REQUESTS = "-AdmAttrNames.irt_requests";
	//Requests related attributes. End
	public static final String ORIGINATED_FROM = "-AdmAttrNames.originated_from";
	/**
	 * PART_REL_UID is separate from the PART_ keys.
	 */
	public static final String PART_REL_UID = "-AdmAttrNames.part_rel_uid";
	/**
	 * CHDOC_OPT_PROJECT_SPEC and CHDOC_PROJECT_SPEC are separate keys.
	 */
	public static final String CHDOC_OPT_PROJECT_SPEC = "-AdmAttrNames.chdoc_opt_project_spec";
	public static final String CHDOC_PROJECT_SPEC = "-AdmAttrNames.chdoc_project_spec";
	/**
	 * RTM_PROJ_UID belongs with the RTM_PROJ_ keys.
	 */
	public static final String RTM_PROJ_UID = "-AdmAttrNames.rtm_proj_uid";
	/**
	 * The CHDOC_MWL_ keys use chdoc_mwl_ suffixes.
	 */
	public static final String CHDOC_MWL_USER = "-AdmAttrNames.chdoc_mwl_user";
	public static final String CHDOC_MWL_ID = "-AdmAttrNames.chdoc_mwl_id";
	/**
	 * This key uses ws_area_, unlike the workset_area_ keys.
	 */
	public static final String WS_AREA_DEPLOYMENT_TRANSFER = "-AdmAttrNames.ws_area_deployment_transfer";
    /**
     * The FORMAT_ keys here are separate from FORMAT_TYPE.
     */
    public static final String FORMAT_USERID_FULLNAME = "-AdmAttrNames.format_userid_fullname";
    public static final String FORMAT_FULLNAME_USERID = "-AdmAttrNames.format_fullname_userid";
    public static final String FORMAT_FULLNAME = "-AdmAttrNames.format_fullname";
	/**
	 * ITEM_LIB_FILE_VERSION belongs with the ITEM_LIB_ keys.
	 */
	public static final String ITEM_LIB_FILE_VERSION = "-AdmAttrNames.item_lib_file_version";
	/**
	 * The key is spelled user_name_formatted.
	 */
	public static final String USER_NAME_FORMATED = "-AdmAttrNames.user_name_formatted";
    /**
     * LIBRARY_CREDSET_UID and LIBRARY_CREDSET_ID are two separate keys.
     */
    public static final String LIBRARY_CREDSET_UID = "-AdmAttrNames.library_credset_uid";
    public static final String LIBRARY_CREDSET_ID = "-AdmAttrNames.library_credset_id";
}
