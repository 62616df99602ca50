package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.objects.Attachment;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.DimDirectory;
import solsario.adm.dimensions.objects.GlobalAttributeDefinition;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.SecChangeDocument;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Two-way lookups between attribute names and numeric IDs, kept per external object scope class
 * such as Request.class. System tables are static and built once. User tables belong to each
 * instance and are filled on the first lookup for a scope.
 */
class AttributeMapper {

	/**
	 * Keyed by external scope class. DimensionsArObject.class holds the core attributes alone;
	 * every other scope holds its own entries plus the core ones.
	 */
	private static Map<Class, Map<Integer,String>> systemAttributeNumToNameMap = new Hashtable<Class, Map<Integer,String>>();

	private static Map<Class, Map<String,Integer>> systemAttributeNameToNumMap = new Hashtable<Class, Map<String,Integer>>();

	/**
	 * Filled lazily by populateUserAttributeTable. A scope stays absent until its query succeeds.
	 */
	private Map<Class, Map<Integer,String>> userAttributeNumToNameMap = new Hashtable<Class, Map<Integer,String>>();

	private Map<Class, Map<String,Integer>> userAttributeNameToNumMap = new Hashtable<Class, Map<String,Integer>>();

	private static final String DUPLICATE_KEY_OR_VALUE_MESSAGE = "Duplicate keys or values are not allowed in the attribute mapping.";

	/**
	 * Maps external object scopes to the corresponding Darius data model classes.
	 */
	private static Map<Class, Class> objectScopeMap = new Hashtable<Class, Class>();

	static {
		objectScopeMap.put(Request.class, ChangeDocument.class);
		objectScopeMap.put(SecRequest.class, SecChangeDocument.class);
		objectScopeMap.put(RequestAttachment.class, Attachment.class);
		objectScopeMap.put(ItemRevision.class, Item.class);
		objectScopeMap.put(Project.class, WorkSet.class);
		objectScopeMap.put(Baseline.class, solsario.adm.dimensions.objects.Baseline.class);
		objectScopeMap.put(Part.class, solsario.adm.dimensions.objects.Part.class);
		objectScopeMap.put(User.class, solsario.adm.dimensions.objects.User.class);
		objectScopeMap.put(Group.class, solsario.adm.dimensions.objects.Group.class);
		objectScopeMap.put(RepositoryFolder.class, DimDirectory.class);
		objectScopeMap.put(Requirement.class, solsario.adm.dimensions.objects.Requirement.class);
		objectScopeMap.put(ScheduledJob.class, solsario.adm.dimensions.objects.ScheduledJob.class);
		objectScopeMap.put(StreamGroup.class, solsario.adm.dimensions.objects.StreamGroup.class);
		// The static maps filled here are declared above this block, so they already exist when it
		// runs. Static initialisers run in textual order.
		populateSystemAttributeTable();
	}

	/**
	 * Gets a reference to a mapping instance that contains the
	 * system attributes applicable for the given object
	 * scope and the user attributes defined in CDM.
	 *
	 * This mapping can be used to convert input for 'get' and
	 * 'set' attribute methods to the numeric Darius model IDs
	 * needed by Darius commands.
	 *
	 * @param objectScope the external object scope for the
	 * attribute mapping
	 */
	private Map<String,Integer> getNameToNumberMap(String attributeName,
												   Class objectScope) {
		// This throws IllegalArgumentException for a null or empty name. A leading '-' selects the
		// static system table. Any other name selects the user table, which is loaded from the
		// server on first use.
		if(isSystemAttribute(attributeName)) {
			return systemAttributeNameToNumMap.get(objectScope);
		} else {
			Map userAttrMap = userAttributeNameToNumMap.get(objectScope);
			if(userAttrMap == null) {
				try {
					populateUserAttributeTable(objectScope);
				} catch(AdmException e) {
					// A failed query is swallowed here, so callers see "not found" (0 or null)
					// rather than an error. Nothing is stored, so the next lookup queries again.
					return null;
				}
				userAttrMap = userAttributeNameToNumMap.get(objectScope);
			}
			return userAttrMap;
		}
	}

	/**
	 * Gets a reference to a mapping instance that contains the
	 * system attributes applicable for the given object
	 * scope and the user attributes defined in CDM.
	 *
	 * This mapping can be used to convert numeric Darius model
	 * IDs returned by Darius commands to human-readable
	 * string names.
	 *
	 * @param objectScope the external object scope for the
	 * attribute mapping
	 */
	private Map<Integer,String> getNumberToNameMap(int attributeNumber,
												   Class objectScope) {
		// Negative numbers select the system table; zero and positive numbers select the user
		// table.
		if(isSystemAttribute(attributeNumber)) {
			return systemAttributeNumToNameMap.get(objectScope);
		} else {
			Map userAttrMap = userAttributeNumToNameMap.get(objectScope);
			if(userAttrMap == null) {
				try {
					populateUserAttributeTable(objectScope);
				} catch(AdmException e) {
					return null;
				}
				userAttrMap = userAttributeNumToNameMap.get(objectScope);
			}
			return userAttrMap;
		}
	}

	/**
	 * Converts a human readable system attribute name to the
	 * corresponding Darius model ID to be used in a darius command.
	 *
	 * @param attributeName the attribute name to convert
	 *
	 * @returns the numeric Darius model ID for the attribute
	 */
	int getAttributeNumber(String attributeName, Class objectScope) {

		// 0 is returned when the scope is unknown, the name is not mapped, or the user table could
		// not be loaded.
		Map<String,Integer> mapping = getNameToNumberMap(attributeName, objectScope);
		if(mapping != null) {
			Integer bigInt = (Integer)mapping.get(attributeName);
			if(bigInt != null)
				return bigInt.intValue();
		}

		return 0;
	}

	/**
	 * Converts a system attribute Darius model ID to human readable
	 * string name.
	 *
	 * @param attributeNumber the system attribute Darius model ID
	 *
	 * @returns the system attribute name
	 */
	String getAttributeName(int attributeNumber, Class objectScope) {
		Map<Integer,String> mapping = getNumberToNameMap(attributeNumber, objectScope);
		// null is returned for an unknown number or scope.
		if(mapping != null)
			return (String)mapping.get(new Integer(attributeNumber));

		return null;
	}

	/**
	 * Converts an array of human readable system attribute names to an
	 * array of corresponding Darius model IDs to be used in a darius command.
	 *
	 * @param attributeNames the attribute names to convert
	 *
	 * @returns the numeric Darius model IDs for the attribute names
	 */
	int[] getAttributeNumber(List attributeNames, Class objectScope) {
		// The result has the same length and order as the input, with 0 at each position whose
		// name is not mapped. An empty list gives an empty array.
		int[] attributeNumbers = new int[attributeNames.size()];
		for(int i = attributeNames.size() - 1; i > -1; i--) {
			attributeNumbers[i] = getAttributeNumber((String)attributeNames.get(i), objectScope);
		}
		return attributeNumbers;
	}

	/**
	 * Converts array of system attribute Darius model IDs to
	 * human readable string names.
	 *
	 * @param attributeNumbers the system attribute Darius model IDs
	 *
	 * @returns the system attribute names
	 */
	List getAttributeName(int[] attributeNumbers, Class objectScope) {
		// Unmapped numbers are dropped, so the result can be shorter than the input and positions
		// need not match. For example, two numbers of which one is unmapped give a one-element
		// list.
		List attributeNames = new ArrayList();
		for(int i = 0; i < attributeNumbers.length; i++) {
			String attrName = getAttributeName(attributeNumbers[i], objectScope);
			if(attrName != null) {
				attributeNames.add(attrName);
			}
		}
		return attributeNames;
	}

	/**
	 * Takes a mapping of Integers to Strings and creates an
	 * inverted map of Strings to Integers by inserting each
	 * key-value pair of the first map as a value-key pair in
	 * the second. This inverted map is used to perform
	 * reverse lookups, i.e. searches on the string values
	 * of the first map.
	 *
	 * @param mapping the mapping of numeric IDs to
	 * string names to invert
	 *
	 * @returns Map instance containing each key-value pair of
	 * mapping as a mapping of string names to numeric IDs
	 */
	private static Map<String,Integer> buildReverseMap(Map<Integer,String> mapping) {
		// A null input gives an empty map rather than null.
		if(mapping == null)
			return new Hashtable<String,Integer>();

		Map<String,Integer> mirrorImage = new Hashtable<String, Integer>(mapping.size());
		Iterator<Map.Entry<Integer,String>> mapIter = mapping.entrySet().iterator();
		Map.Entry<Integer,String> mapEntry;
		while(mapIter.hasNext()) {
			mapEntry = mapIter.next();
			// Source keys are unique, so a clash here means two numbers share one name. That
			// raises IllegalStateException naming the pair.
			if(mirrorImage.containsKey(mapEntry.getValue()) ||
			   mirrorImage.containsValue(mapEntry.getKey())) {
				throw new IllegalStateException(DUPLICATE_KEY_OR_VALUE_MESSAGE +
						   " " + mapEntry.getValue() + ":" + mapEntry.getKey());
			} else {
				mirrorImage.put(mapEntry.getValue(), mapEntry.getKey());
			}
		}
		return mirrorImage;
	}

	/**
	 * Populates the static attribute table with the
	 * system attributes for all the object scopes
	 * mapped by Darius APIs.
	 */
	private static void populateSystemAttributeTable() {

		// Each scope's table starts with only its own entries. The core entries are merged in
		// further down.
		final Map<Integer,String>
			coreSystemAttrs = new Hashtable<Integer,String>(),
			changeDocSystemAttrs = new Hashtable<Integer,String>(),
			secChangeDocSystemAttrs = new Hashtable<Integer,String>(),
			changeDocAttachSystemAttrs = new Hashtable<Integer,String>(),
			itemSystemAttrs = new Hashtable<Integer,String>(),
			worksetSystemAttrs = new Hashtable<Integer,String>(),
			baselineSystemAttrs = new Hashtable<Integer,String>(),
			partSystemAttrs = new Hashtable<Integer,String>(),
			userSystemAttrs = new Hashtable<Integer,String>(),
			fileAreaSystemAttrs = new Hashtable<Integer,String>(),
			groupSystemAttrs = new Hashtable<Integer,String>(),
			dimDirectorySystemAttrs = new Hashtable<Integer,String>(),
			requirementsAttrs = new Hashtable<Integer,String>(),
			scheduledJobAttrs = new Hashtable<Integer,String>(),
			streamGroupAttrs = new Hashtable<Integer, String>();

		// core system attributes
		coreSystemAttrs.put(new Integer(-1201),
					"-AdmAttrNames.create_date");
		coreSystemAttrs.put(new Integer(-1202),
					"-AdmAttrNames.originator");
		coreSystemAttrs.put(new Integer(-1301),
					"-AdmAttrNames.update_date");
		coreSystemAttrs.put(new Integer(-1302),
					"-AdmAttrNames.user_name");
		coreSystemAttrs.put(new Integer(-1101),
					"-AdmAttrNames.id");
		coreSystemAttrs.put(new Integer(-1102),
					"-AdmAttrNames.object_spec");
		coreSystemAttrs.put(new Integer(-11),
					"-AdmAttrNames.object_uid");
		coreSystemAttrs.put(new Integer(-1103),
					"-AdmAttrNames.spec_uid");
		coreSystemAttrs.put(new Integer(-9000),
					"-CmdArguments.filterInfo");
		coreSystemAttrs.put(new Integer(-9001),
					"-CmdArguments.filterUsage");
		coreSystemAttrs.put(new Integer(-9002),
					"-CmdArguments.filterItemIsDerived");
		coreSystemAttrs.put(new Integer(-9003),
					"-CmdArguments.filterItemIsBuilt");
		// This name and "authInfoArgument" do not start with '-'. A name lookup therefore goes to
		// the user table and does not find them, while a lookup by their negative number does.
		coreSystemAttrs.put(new Integer(-9010),
				"solsario.adm.dimensions.objects.Part");
		coreSystemAttrs.put(new Integer(-9011),
							"-CmdArguments.recursive");
		coreSystemAttrs.put(new Integer(-1501), "authInfoArgument");

		// cd system attributes
		changeDocSystemAttrs.put(new Integer(-1401),
					"-AdmAttrNames.action_date");
		changeDocSystemAttrs.put(new Integer(-1502),
					"-AdmAttrNames.status");
		changeDocSystemAttrs.put(new Integer(-1504),
					"-AdmAttrNames.next_status");
		changeDocSystemAttrs.put(new Integer(-1505),
					"-AdmAttrNames.next_states");
		changeDocSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.chdoc_detailed_desc");
		changeDocSystemAttrs.put(new Integer(-1612),
					"-AdmAttrNames.chdoc_doc_seq");
		changeDocSystemAttrs.put(new Integer(-1602),
					"-AdmAttrNames.cm_phase");
		changeDocSystemAttrs.put(new Integer(-1606),
					"-AdmAttrNames.product_name");
		changeDocSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");
		changeDocSystemAttrs.put(new Integer(-1608),
					"-AdmAttrNames.ownersite");
		changeDocSystemAttrs.put(new Integer(-1609),
					"-AdmAttrNames.chdoc_super_type");
		changeDocSystemAttrs.put(new Integer(-1611),
					"-AdmAttrNames.lifecycle_id");
		changeDocSystemAttrs.put(new Integer(-1613),
					"-AdmAttrNames.delegated_ownersite");
		changeDocSystemAttrs.put(new Integer(-1617),
				"-AdmAttrNames.mime_type");
		changeDocSystemAttrs.put(new Integer(-1503),
					"-AdmAttrNames.stage_id");

		changeDocSystemAttrs.put(new Integer(-1618), "-AdmAttrNames.project");

		secChangeDocSystemAttrs.put(new Integer(-1401), "-AdmAttrNames.action_date");
		secChangeDocSystemAttrs.put(new Integer(-1502), "-AdmAttrNames.status");
		secChangeDocSystemAttrs.put(new Integer(-1504), "-AdmAttrNames.next_status");
		secChangeDocSystemAttrs.put(new Integer(-1505), "-AdmAttrNames.next_states");
		secChangeDocSystemAttrs.put(new Integer(-1601), "-AdmAttrNames.chdoc_detailed_desc");
		secChangeDocSystemAttrs.put(new Integer(-1612), "-AdmAttrNames.chdoc_doc_seq");
		secChangeDocSystemAttrs.put(new Integer(-1602), "-AdmAttrNames.cm_phase");
		secChangeDocSystemAttrs.put(new Integer(-1606), "-AdmAttrNames.product_name");
		secChangeDocSystemAttrs.put(new Integer(-1607), "-AdmAttrNames.type_name");
		secChangeDocSystemAttrs.put(new Integer(-1609), "-AdmAttrNames.chdoc_super_type");
		// The same number carries a different name per scope. Here -1611 is "lc_seq", while
		// Request uses "lifecycle_id", so a name valid for one scope can miss in another.
		secChangeDocSystemAttrs.put(new Integer(-1611), "-AdmAttrNames.lc_seq");
		secChangeDocSystemAttrs.put(new Integer(-1503), "-AdmAttrNames.stage_id");

		// cd attachment system attributes
		changeDocAttachSystemAttrs.put(new Integer(-1701),
					"-AdmAttrNames.dimfile_length");
		changeDocAttachSystemAttrs.put(new Integer(-1702),
					"-AdmAttrNames.description");
		changeDocAttachSystemAttrs.put(new Integer(-1703),
					"-AdmAttrNames.mime_type");

		// item revision system attributes
		itemSystemAttrs.put(new Integer(-1303), "-AdmAttrNames.item_revised_date");
		itemSystemAttrs.put(new Integer(-1801),
					"-AdmAttrNames.itemfile_filename");
		itemSystemAttrs.put(new Integer(-1802), "-AdmAttrNames.parent_dir_name");
		itemSystemAttrs.put(new Integer(-1803),
					"-AdmAttrNames.revision");
		itemSystemAttrs.put(new Integer(-1502),
					"-AdmAttrNames.status");
		itemSystemAttrs.put(new Integer(-1504),
					"-AdmAttrNames.next_status");
		itemSystemAttrs.put(new Integer(-1505),
					"-AdmAttrNames.next_states");

		itemSystemAttrs.put(new Integer(-1804),
					"-CmdArguments.filterItemLatest");
		itemSystemAttrs.put(new Integer(-1815),
					"-CmdArguments.filterItemLatestFv");
		itemSystemAttrs.put(new Integer(-1805),
					"-AdmAttrNames.item_is_extracted");
		itemSystemAttrs.put(new Integer(-1806),
					"-AdmAttrNames.full_path_name");
		itemSystemAttrs.put(new Integer(-1807),
					"-AdmAttrNames.item_revision_comment");
		itemSystemAttrs.put(new Integer(-1816),
					"-AdmAttrNames.item_previous_revision");
		itemSystemAttrs.put(new Integer(-1808),
					"-AdmAttrNames.variant");
		itemSystemAttrs.put(new Integer(-1606),
					"-AdmAttrNames.product_name");
		itemSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");
		// Items name -1601 "description", while requests name it "chdoc_detailed_desc".
		itemSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.description");
		itemSystemAttrs.put(new Integer(-1503),
					"-AdmAttrNames.stage_id");

		itemSystemAttrs.put(new Integer(-1809),
					"-AdmAttrNames.item_file_version");

		itemSystemAttrs.put(new Integer(-5370),
					"-AdmAttrNames.item_lib_file_version");

		itemSystemAttrs.put(new Integer(-1810),
					"-AdmAttrNames.dimfile_check_sum");
		itemSystemAttrs.put(new Integer(-1811),
					"-AdmAttrNames.dimfile_length");
		itemSystemAttrs.put(new Integer(-1401),
					"-AdmAttrNames.action_date");
		itemSystemAttrs.put(new Integer(-1611),
					"-AdmAttrNames.lifecycle_id");
		itemSystemAttrs.put(new Integer(-1812),
					"-AdmAttrNames.check_sum");
		itemSystemAttrs.put(new Integer(-1813),
					"-AdmAttrNames.item_lib_length");
		itemSystemAttrs.put(new Integer(-1602),
					"-AdmAttrNames.cm_phase");
		itemSystemAttrs.put(new Integer(-1814),
					"-AdmAttrNames.format");
		itemSystemAttrs.put(new Integer(-5258),
					"-AdmAttrNames.ide_dm_uid");
		itemSystemAttrs.put(new Integer(-1000),
					"-AdmAttrNames.locked_file");
		itemSystemAttrs.put(new Integer(-223),
					"-AdmAttrNames.locked_user");
		itemSystemAttrs.put(new Integer(-224),
					"-AdmAttrNames.locked_datetime");

		itemSystemAttrs.put(new Integer(-1617),
				"-AdmAttrNames.mime_type");

		// baseline system attributes
		baselineSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");
		baselineSystemAttrs.put(new Integer(-1901),
					"-AdmAttrNames.bline_template_id");
		baselineSystemAttrs.put(new Integer(-1502),
					"-AdmAttrNames.status");
		baselineSystemAttrs.put(new Integer(-1504),
					"-AdmAttrNames.next_status");
		baselineSystemAttrs.put(new Integer(-1505),
					"-AdmAttrNames.next_states");
		baselineSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.description");
		baselineSystemAttrs.put(new Integer(-5256),
					"-AdmAttrNames.ide_tag");
		baselineSystemAttrs.put(new Integer(-5257),
					"-AdmAttrNames.ide_project_name");
		baselineSystemAttrs.put(new Integer(-5258),
					"-AdmAttrNames.ide_dm_uid");
		baselineSystemAttrs.put(new Integer(-1503),
					"-AdmAttrNames.stage_id");
		baselineSystemAttrs.put(new Integer(-1606),
					"-AdmAttrNames.product_name");
		baselineSystemAttrs.put(new Integer(-1902),
					"-AdmAttrNames.bline_creation_mechanism");
		baselineSystemAttrs.put(new Integer(-1904),
					"-AdmAttrNames.bline_flags");
		baselineSystemAttrs.put(new Integer(-1905),
					"-AdmAttrNames.bline_flag_dml");
		baselineSystemAttrs.put(new Integer(-301),
					"-AdmAttrNames.bline_mode_str");
		baselineSystemAttrs.put(new Integer(-1401),
					"-AdmAttrNames.action_date");
		baselineSystemAttrs.put(new Integer(-1611),
					"-AdmAttrNames.lifecycle_id");
		baselineSystemAttrs.put(new Integer(-1602),
					"-AdmAttrNames.cm_phase");

		baselineSystemAttrs.put(new Integer(-1618), "-AdmAttrNames.project");

		// workset system attributes
		worksetSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");
		worksetSystemAttrs.put(new Integer(-1502),
					"-AdmAttrNames.status");
		worksetSystemAttrs.put(new Integer(-1504),
					"-AdmAttrNames.next_status");
		worksetSystemAttrs.put(new Integer(-1505),
					"-AdmAttrNames.next_states");
		worksetSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.description");
		worksetSystemAttrs.put(new Integer(-5256),
					"-AdmAttrNames.ide_tag");
		worksetSystemAttrs.put(new Integer(-5257),
					"-AdmAttrNames.ide_project_name");
		worksetSystemAttrs.put(new Integer(-5258),
					"-AdmAttrNames.ide_dm_uid");
		worksetSystemAttrs.put(new Integer(-5259),
					"-AdmAttrNames.ide_initial");
		worksetSystemAttrs.put(new Integer(-1606),
					"-AdmAttrNames.product_name");

		worksetSystemAttrs.put(new Integer(-5260), "-AdmAttrNames.wset_def_chdoc");
		worksetSystemAttrs.put(new Integer(-5261), "-AdmAttrNames.wset_def_branch");
		worksetSystemAttrs.put(new Integer(-1903), "-AdmAttrNames.wset_def_part");

		worksetSystemAttrs.put(new Integer(-1401),
					"-AdmAttrNames.action_date");
		worksetSystemAttrs.put(new Integer(-1611),
					"-AdmAttrNames.lifecycle_id");
		worksetSystemAttrs.put(new Integer(-1602),
					"-AdmAttrNames.cm_phase");

		worksetSystemAttrs.put(new Integer(-1618), "-AdmAttrNames.project");

		worksetSystemAttrs.put(new Integer(-5262), "-AdmAttrNames.visible");
		worksetSystemAttrs.put(new Integer(-5263), "-AdmAttrNames.wset_lib_cache_area");

		worksetSystemAttrs.put(new Integer(-911), "-AdmAttrNames.wset_cm_rules_usage");
		worksetSystemAttrs.put(new Integer(-913), "-AdmAttrNames.wset_deploy_method");
		worksetSystemAttrs.put(new Integer(-5212), "-AdmAttrNames.wset_is_branch");
		worksetSystemAttrs.put(new Integer(-902), "-AdmAttrNames.wset_is_enforced_rev");
		worksetSystemAttrs.put(new Integer(-5299), "-AdmAttrNames.wset_is_copy_on_deploy");
		worksetSystemAttrs.put(new Integer(-5353), "-AdmAttrNames.wset_deployment_transfer");
		worksetSystemAttrs.put(new Integer(-5296), "-AdmAttrNames.wset_is_manual_deployment");
		worksetSystemAttrs.put(new Integer(-912), "-AdmAttrNames.path_control");
		worksetSystemAttrs.put(new Integer(-914), "-AdmAttrNames.wset_is_stream");
		worksetSystemAttrs.put(new Integer(-916), "-AdmAttrNames.wset_is_visible");
		worksetSystemAttrs.put(new Integer(-917), "-AdmAttrNames.wset_is_shelf");
		worksetSystemAttrs.put(new Integer(-915), "-AdmAttrNames.wset_is_topic");
		worksetSystemAttrs.put(new Integer(-5317), "-AdmAttrNames.wset_mainline_spec");
		worksetSystemAttrs.put(new Integer(-1000), "-AdmAttrNames.locked");

		// part system attributes
		partSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.description");
		partSystemAttrs.put(new Integer(-1606),
					"-AdmAttrNames.product_name");
		partSystemAttrs.put(new Integer(-1502),
					"-AdmAttrNames.status");
		partSystemAttrs.put(new Integer(-1504),
					"-AdmAttrNames.next_status");
		partSystemAttrs.put(new Integer(-1505),
					"-AdmAttrNames.next_states");
		partSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");
		partSystemAttrs.put(new Integer(-1803),
					"-AdmAttrNames.revision");
		partSystemAttrs.put(new Integer(-1808),
					"-AdmAttrNames.variant");
		partSystemAttrs.put(new Integer(-1611),
					"-AdmAttrNames.lifecycle_id");
		partSystemAttrs.put(new Integer(-1602),
					"-AdmAttrNames.cm_phase");

		// filearea system attributes
		fileAreaSystemAttrs.put(new Integer(-1601),
					"-AdmAttrNames.description");
		fileAreaSystemAttrs.put(new Integer(-5218), "-AdmAttrNames.area_netnode_name");
		fileAreaSystemAttrs.put(new Integer(-5219), "-AdmAttrNames.area_directory");
		fileAreaSystemAttrs.put(new Integer(-1607),
					"-AdmAttrNames.type_name");

		// scheduled job attributes
		scheduledJobAttrs.put(new Integer(-5338), "-AdmAttrNames.start_time");
		scheduledJobAttrs.put(new Integer(-1502),
				"-AdmAttrNames.status");

		// user attributes
		userSystemAttrs.put(new Integer(-5197),
				"-AdmAttrNames.user_privilege");
		userSystemAttrs.put(new Integer(-506),
				"-AdmAttrNames.email");
		userSystemAttrs.put(new Integer(-501),
				"-AdmAttrNames.user_full_name");

		// stream group attributes
		streamGroupAttrs.put(new Integer(-1601), "-AdmAttrNames.description");

		// The core table object itself is stored here, while the other scopes receive copies of
		// its entries through putAll.
		systemAttributeNumToNameMap.put(DimensionsArObject.class, coreSystemAttrs);
		// putAll runs after the scope-specific entries, so a core entry replaces any scope entry
		// with the same number. Each scope table must also map distinct numbers to distinct names.
		// Otherwise buildReverseMap throws during class initialisation and the class cannot be
		// loaded.
		changeDocSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Request.class, changeDocSystemAttrs);

		secChangeDocSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(SecRequest.class, secChangeDocSystemAttrs);

		changeDocAttachSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(RequestAttachment.class, changeDocAttachSystemAttrs);

		itemSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(ItemRevision.class, itemSystemAttrs);

		worksetSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Project.class, worksetSystemAttrs);

		baselineSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Baseline.class, baselineSystemAttrs);

		userSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(User.class, userSystemAttrs);

		groupSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Group.class, groupSystemAttrs);

		partSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Part.class, partSystemAttrs);

		fileAreaSystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(FileArea.class, fileAreaSystemAttrs);

		dimDirectorySystemAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(RepositoryFolder.class, dimDirectorySystemAttrs);

		requirementsAttrs.putAll(coreSystemAttrs);
		systemAttributeNumToNameMap.put(Requirement.class, requirementsAttrs);

        scheduledJobAttrs.putAll(coreSystemAttrs);
        systemAttributeNumToNameMap.put(ScheduledJob.class, scheduledJobAttrs);

        streamGroupAttrs.putAll(coreSystemAttrs);
        systemAttributeNumToNameMap.put(StreamGroup.class, streamGroupAttrs);

		// build the name-to-number lookup for each object scope
		Iterator<Map.Entry<Class,Map<Integer,String>>> iter = systemAttributeNumToNameMap.entrySet().iterator();
		Map.Entry<Class,Map<Integer,String>> entry;
		Object objectScope;
		Map<Integer,String> mapping;
		Map<String,Integer> reverseMap;
		while(iter.hasNext()) {
			entry = iter.next();
			objectScope = entry.getKey();
			mapping = entry.getValue();
			reverseMap = buildReverseMap(mapping);
			systemAttributeNameToNumMap.put((Class)objectScope, reverseMap);
		}
	}

	/**
	 * Decides if an object scope supports user defined attributes
	 *
	 * @param objectClass the object scope to check
	 *
	 */
	private boolean hasUserAttributes(Class objectClass) {
		// Only these scopes load user attributes. RequestAttachment appears in objectScopeMap but
		// is excluded here.
		return (objectClass == Request.class ||
				objectClass == SecRequest.class ||
				objectClass == ItemRevision.class ||
				objectClass == Project.class ||
				objectClass == Baseline.class ||
				objectClass == User.class ||
				objectClass == Part.class );
	}

	/**
	 * Populates the user attribute mappings for a mapped darius
	 * object class.
	 *
	 * @param objectClass the mapped darius object class to populate
	 * the attribute mappings for
	 */
	private void populateUserAttributeTable(Class objectClass) throws AdmException {
		// Scopes without user attributes store nothing, so every lookup for them returns null and
		// passes through this check again.
		if(!hasUserAttributes(objectClass))
			return;

		// Callers only reach here when no table exists yet. Loading again into an existing table
		// would make every entry clash below.
		Map<Integer,String> mapping = userAttributeNumToNameMap.get(objectClass);
		if(mapping == null)
			mapping = new Hashtable<Integer,String>();


		// A scope missing from objectScopeMap, such as FileArea, gets system attributes only.
		Class dariusObjectClass = objectScopeMap.get(objectClass);
		if(dariusObjectClass != null) {
			List attrs = queryUserDefinedAttrNames(dariusObjectClass);
			// maps[0] is used as the name-to-number map: keys are attribute names and values are
			// Integer IDs, as the casts below require.
			Map[] maps = CmdUtils.constructAttrMaps(dariusObjectClass, attrs);
			Map nameToNumMap = maps[0];
			Iterator iter = nameToNumMap.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				// A clash throws IllegalStateException, not AdmException. It is therefore not
				// caught by the lookup methods and reaches their callers.
				if(mapping.containsKey(entry.getValue()) ||
				   mapping.containsValue(entry.getKey())) {
					throw new IllegalStateException(DUPLICATE_KEY_OR_VALUE_MESSAGE);
				} else {
					mapping.put((Integer)entry.getValue(), (String)entry.getKey());
				}
			}

			// Both directions are stored only after every entry has been added. If the loop
			// throws, no table is kept for the scope and the next lookup retries.
			userAttributeNumToNameMap.put(objectClass, mapping);
			userAttributeNameToNumMap.put(objectClass, buildReverseMap(mapping));
		}
	}


	/**
	 * Queries the Global Attribute Definition table to provide a list of the
	 * User attributes defined for the specified object class.
	 *
	 * @param objClass the Darius object class whose user attributes are queried
	 * @return the names of the user attributes defined for the class
	 * @throws AdmException if the query fails
	 */
	private static List queryUserDefinedAttrNames(Class objClass)
																throws AdmException {

		// Secondary requests share their user attribute definitions with ChangeDocument. Both the
		// query filter and the spec parsing below then use the ChangeDocument class name.
		if (SecChangeDocument.class.equals(objClass)) {
			objClass = ChangeDocument.class;
		}

		List attribUidList = null;
		String attrName = "";
		List retList = new ArrayList();
		List info = new ArrayList();
		info.add("-AdmAttrNames.id");
		solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
		filter.criteria().add(new FilterCriterion("-AdmAttrNames.parent_class", objClass));

		// the query runs against the BaseDatabase root object
		Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", AdmCmd.getCurRootObj(BaseDatabase.class));

		//  getting list of UIDs of attrs defined for this object
		cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", GlobalAttributeDefinition.class);
		cmd.setAttrValue("-CmdArguments.filter", filter);

		// A null result is treated as no user attributes and yields an empty list.
		attribUidList = (List) cmd.execute();

		//  build list of Attr names from attrUidList
		if (attribUidList != null) {
			for (int i = 0; i < attribUidList.size(); i++) {
				String spec = ((AdmSpec)attribUidList.get(i)).getSpec();
				// The spec is taken to hold the attribute name, one separator character, then the
				// class name. For example, a spec of "PRIORITY", one character, then the
				// ChangeDocument class name gives "PRIORITY". If the class name is missing,
				// indexOf gives -1, the end index becomes -2 and substring throws
				// StringIndexOutOfBoundsException.
				attrName = spec.substring(0, spec.indexOf(objClass.getName()) - 1);
				retList.add(attrName);
			}
		}

		return retList;
	}

	/**
	 * Utility method to determine if a string corresponds to the name
	 * of a system attribute.
	 *
	 * @param attrName the String to test
	 *
	 * @return boolean indicating whether the String is the name of
	 * a Darius system attribute
	 */
	protected static boolean isSystemAttribute(String attrName) {
		// This throws rather than returning false, so a null or empty name propagates out of
		// getAttributeNumber.
		if(attrName == null || attrName.length() == 0)
			throw new IllegalArgumentException();

		// system attributes start with '-'
		return attrName.charAt(0) == '-';
	}

	/**
	 * Utility method to determine if an int corresponds to the
	 * number of a system attribute.
	 *
	 * @param attrNum the int to test
	 *
	 * @return boolean indicating whether the int is the number of
	 * a Darius system attribute
	 */
	protected static boolean isSystemAttribute(int attrNum) {
		// system attribute numbers are negative
		return attrNum < 0;
	}

	/**
	 * Utility method to test a collection of integers to determine
	 * if any correspond to the number of a system attribute.
	 *
	 * @param attrNum the array of integers to test
	 *
	 * @return boolean indicating whether or not the array contains
	 * any attribute numbers corresponding to a system attribute
	 */
	protected static boolean isSystemAttribute(int[] attrNum) {
		// The result is true if any element is negative. Setting i to the length ends the loop at
		// the first match. An empty array gives false.
		boolean isSystemAttribute = false;
		for(int i = 0; i < attrNum.length; i++) {
			if(isSystemAttribute(attrNum[i])) {
				isSystemAttribute = true;
				i = attrNum.length;
			}
		}
		return isSystemAttribute;
	}
}
