/*
 * Updates an object type by composing an OBJTYPE /UPDATE command line and sending it through the
 * inherited RPC execution. validateAttr insists that the target is a Type carrying a parent class,
 * product, name and uid. execute reads the type's attributes and appends qualifiers that depend on
 * whether the parent class is Item, ChangeDocument, Baseline, Part or WorkSet. The two
 * getCmdOption overloads turn either a bit of the options mask or a Boolean into a positive or
 * NO-prefixed qualifier.
 */
package solsario.adm.dimensions.cmds.withattrs;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.objects.Baseline;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.Part;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

/**
 *  This <code>UpdateAttrsCmd</code> subclass handles the special
 *  requirements associated with updating an <code>Type</code> attributes.
 */

public class UpdateAttrsTypeCmd extends UpdateAttrsCmdRPCExec {

	
	/**
	 * Performs standard CLIENT-TO-SERVER command initialization.
	 *
	 * @exception	AttrException
	 */
	public UpdateAttrsTypeCmd() throws AttrException {

			super();
	}

	
	
	/**
	 * Validates command attributes before command
	 * is executed by <code>execute</code> method. 
	 *
	 * @param attrName command attribute name.
	 * @param attrDef attribute command attributes.
	 * @param attrValObj internal representation of command attribute value.
	 *
	 * @exception AttrException, if command validation fails.
	 */
	public void validateAttr(String attrName, AttrDef attrDef, Object attrValObj) throws AttrException {

		super.validateAttr(attrName, attrDef, attrValObj);

		// Each required attribute is read through AdmHelperCmd. Any AdmException raised while
		// reading is rewrapped as an AttrException carrying only its message, so callers see a
		// single exception type.
		if (attrName.equals("-CmdArguments.AdmObject")) {

			if (!(attrValObj instanceof Type))
				throw new AttrException("Error: Object type is not supported!", attrDef, attrValObj);
			Type typeObj = (Type)attrValObj;
			try {
				if (AdmHelperCmd.getAttributeValue(typeObj, "-AdmAttrNames.parent_class") == null)
					throw new AttrException("Error: parent class not specified");
				if (AdmHelperCmd.getAttributeValue(typeObj, "-AdmAttrNames.product_name") == null)
				    throw new AttrException("Error: product not specified");
				if (AdmHelperCmd.getAttributeValue(typeObj, "-AdmAttrNames.id") == null)
				    throw new AttrException("Error: type name not specified");
				if (AdmHelperCmd.getAttributeValue(typeObj, "-AdmAttrNames.object_uid") == null)
				    throw new AttrException("Error: type UID not specified");
			} catch (AdmException ae) {
				throw new AttrException(ae.getMessage());
			}
		}
	}

     

	public Object execute() throws DimBaseCmdException, AdmObjectException, AdmException {

		validateAllAttrs();
		
		Type typeObj = (Type)getAttrValue("-CmdArguments.AdmObject");        
		String productName = (String) typeObj.getAttrValue("-AdmAttrNames.product_name");
		// The parent class decides which group of qualifiers follows. It is compared with equals,
		// so a null value here would stop execute with a NullPointerException.
		Class typeClass = (Class) typeObj.getAttrValue("-AdmAttrNames.parent_class");

		//to verify the PCMS Consultant role
		hasPcmsConsultantRole(productName);
	
		String typeName = (String) typeObj.getAttrValue("-AdmAttrNames.id");
		String desc = (String) typeObj.getAttrValue("-AdmAttrNames.description");
		// Falls back to type_desc when description is absent, and the options fall back to
		// type_template2 the same way. When both description values are null, the description
		// qualifier is omitted.
		if (desc == null)
		    desc = (String) typeObj.getAttrValue("-AdmAttrNames.type_desc");
		Integer tempOptions = (Integer) typeObj.getAttrValue("-AdmAttrNames.type_options");
		if (tempOptions == null)
		    tempOptions = (Integer) typeObj.getAttrValue("-AdmAttrNames.type_template2");
		Boolean isTypeDisabled = (Boolean) typeObj.getAttrValue("-AdmAttrNames.type_disabled");
		Boolean cmRulesIsEnable = (Boolean) typeObj.getAttrValue("-AdmAttrNames.cm_rules_are_enabled");

		// Free-text values such as the name, product, description and state names pass through
		// Encoding.escapeDMCLI before being appended. Every qualifier carries its own leading
		// space.
		StringBuffer cmdBuf = new StringBuffer("OBJTYPE /UPDATE ");
	
		cmdBuf.append(Encoding.escapeDMCLI(typeName));
		cmdBuf.append(" /PRODUCT=").append(Encoding.escapeDMCLI(productName));
		if (desc != null) {
			cmdBuf.append(" /DESCRIPTION=").append(Encoding.escapeDMCLI(desc));
		}

		if (typeClass.equals(Item.class)) {
			cmdBuf.append(" /OBJ_CLASS=ITEM");
		
			// For items the option qualifiers are emitted only when the mask is positive, so a
			// null or 0 mask leaves all of these settings out. Example: mask 0x0201 yields
			// /PARALLEL_EXTRACT and /NOREQUIRE_COMMENT, and it yields /NOORIGINATOR_ONLY because
			// that bit is reversed.
			if (tempOptions != null && tempOptions.intValue() > 0) {
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0001, "PARALLEL_EXTRACT", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0002, "REQUIRE_COMMENT", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0004, "AUTO_GENERATE_ID", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0008, "HEADER_SUBSTITUTION", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0020, "UPDATE_AT_INITIAL_STATE", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0200, "ORIGINATOR_ONLY", true, false));

				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0010, "COMPRESS", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0400, "ONLY_CHANGED", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0040, "ENFORCE_PRIMARY", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0080, "ENFORCE_LEADER", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x1000, "STANDARD_REVISIONING", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x8000, "AUTOBUILD_ON_ACTION", false, false));
			}
			

			// opEnabled
			if (isTypeDisabled != null) {
				// A null Boolean adds nothing; true gives /DISABLE and false gives /NODISABLE.
				cmdBuf.append(getCmdOption("DISABLE", isTypeDisabled));
			}

			// rulesEnabled
			if (cmRulesIsEnable != null) {
				cmdBuf.append(getCmdOption("ENABLE_CM_RULES", cmRulesIsEnable));
			}

			// change request required
			Boolean isRequestRequired = (Boolean) typeObj.getAttrValue("-AdmAttrNames.type_chdoc_required");
			if (isRequestRequired != null) {
				cmdBuf.append(getCmdOption("REQUIRE_REQUEST", isRequestRequired));
			}

			// extractstate lifecycle state
			String extract_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_extract_state");
			// An empty state name is treated like null and omits the qualifier.
			if (extract_state != null && extract_state.length() > 0) {
				cmdBuf.append(" /EXTRACT_STATE=").append(Encoding.escapeDMCLI(extract_state));
			}

			// action state
			String action_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_action_state");
			if (action_state != null && action_state.length() > 0) {
				cmdBuf.append(" /ACTION_STATE=").append(Encoding.escapeDMCLI(action_state));
			}

			// close state
			String close_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_close_state");
			if (close_state != null && close_state.length() > 0) {
				cmdBuf.append(" /CLOSE_STATE=").append(Encoding.escapeDMCLI(close_state));
			}

			Boolean attrValue = (Boolean) typeObj.getAttrValue("-AdmAttrNames.type_buildable");
		} else if (typeClass.equals(ChangeDocument.class)) {
			cmdBuf.append(" /OBJ_CLASS=REQUEST");

			// For requests HISTORY is reversed. Mask 0x0010, where bit 0x0001 is clear, gives
			// /NOREQUIRES_ROLE /HISTORY /CLOSE_NOTIFY /NOENFORCE_PRIMARY /NOENFORCE_LEADER
			// /NOPART_ROLES.
			if (tempOptions != null && tempOptions.intValue() > 0) {
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0008, "REQUIRES_ROLE", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0001, "HISTORY", true, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0010, "CLOSE_NOTIFY", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0002, "ENFORCE_PRIMARY", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0004, "ENFORCE_LEADER", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x4000, "PART_ROLES", false, false));
			}

			// opEnabled
			if (isTypeDisabled != null) {
				cmdBuf.append(getCmdOption("DISABLE", isTypeDisabled));
			}

			// rulesEnabled
			if (cmRulesIsEnable != null) {
				cmdBuf.append(getCmdOption("ENABLE_CM_RULES", cmRulesIsEnable));
			}

			// analysis lifecycle state
			String analysis_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_relate_state");
			if (analysis_state != null && analysis_state.length() > 0) {
				cmdBuf.append(" /ANALYSIS_STATE=").append(Encoding.escapeDMCLI(analysis_state));
			}

			// extract state
			String work_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_extract_state");
			if (work_state != null && work_state.length() > 0) {
				cmdBuf.append(" /WORK_STATE=").append(Encoding.escapeDMCLI(work_state));
			}

			// minchildstate
			String min_child_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_close_state");
			if (min_child_state != null && min_child_state.length() > 0) {
				cmdBuf.append(" /MIN_CHILD_STATE=").append(Encoding.escapeDMCLI(min_child_state));
			}

			// freeze state
			String frozen_state = (String) typeObj.getAttrValue("-AdmAttrNames.type_freeze_state");
			if (frozen_state != null && frozen_state.length() > 0) {
				cmdBuf.append(" /FROZEN_STATE=").append(Encoding.escapeDMCLI(frozen_state));
			}
			// allow close permission
			Boolean isAllowClose = (Boolean) typeObj.getAttrValue("-AdmAttrNames.type_chdoc_action_perm");
			if (isAllowClose != null) {
				cmdBuf.append(getCmdOption("ALLOW_CLOSE", isAllowClose));
			}
		} else if (typeClass.equals(Baseline.class)) {
			// Baselines take only the DISABLE setting, and parts get just the class qualifier.
			cmdBuf.append(" /OBJ_CLASS=BASELINE");

			// opEnabled
			if (isTypeDisabled != null) {
				cmdBuf.append(getCmdOption("DISABLE", isTypeDisabled));
			}

		} else if (typeClass.equals(Part.class)) {
			cmdBuf.append(" /OBJ_CLASS=PART");
		} else if (typeClass.equals(WorkSet.class)) {
			cmdBuf.append(" /OBJ_CLASS=PROJECT");
			// Unlike items and requests, any non-null mask is used here, including 0. TRUNK and
			// BRANCH share bit 0x0004 and neither can be negated, so exactly one appears: /TRUNK
			// when the bit is set, /BRANCH when it is clear.
			if (tempOptions != null) {
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0004, "TRUNK", false, true));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0004, "BRANCH", true, true));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0008, "AUTO_REV", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0010, "PARALLEL_EXTRACT", false, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0080, "USE_LOCAL_STAGES", false, false));
				// CM_RULES comes from two bits. Bit 0x0800 is reversed, giving /CM_RULES when
				// clear and /NOCM_RULES when set, while bit 0x1000 adds /CM_RULES only when set.
				// Mask 0 therefore yields /BRANCH /NOAUTO_REV /NOPARALLEL_EXTRACT
				// /NOUSE_LOCAL_STAGES /CM_RULES /NOPATH_CONTROL /DEFAULT_CM_RULES.
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x0800, "CM_RULES", true, false));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x1000, "CM_RULES", false, true));
				cmdBuf.append(getCmdOption(tempOptions.intValue(), 0x2000, "PATH_CONTROL", false, false));
				
				// DEFAULT_CM_RULES is appended only when neither CM rules bit is set.
				if ((tempOptions.intValue() & 0x0800) !=  0x0800 && (tempOptions.intValue() & 0x1000) != 0x1000) 
					cmdBuf.append(" /DEFAULT_CM_RULES");			
			}

		}

		// The command text is stored in the inherited _cmdStr field before executeRpc is called,
		// and whatever that call returns is wrapped in an AdmResult. A parent class not matched
		// above leaves only the name, product and description in the command.
		_cmdStr = cmdBuf.toString();
		AdmResult retResult = new AdmResult(executeRpc());

		return retResult;
	}

	
    
    /**
     * A qualifier counts as on when every bit of option is set in options, and reverseOption flips
     * that. On gives " /qual"; off gives " /NOqual", or an empty string when nonnegatable is true.
     * Example: options 0x0201 with option 0x0200 and reverse true gives true XOR true = false, so
     * " /NOORIGINATOR_ONLY".
     */
    private String getCmdOption(int options, int option, String qual, boolean reverseOption, boolean nonnegatable) {
		return ((options & option)==option^reverseOption)?(" /" + qual):(nonnegatable?"":(" /NO"+qual));
    }

	/**
	 * Plain Boolean form with no reversal: true gives " /qual" and false gives " /NOqual".
	 */
	private String getCmdOption(String qual, boolean value) {
		return value?(" /" + qual):(" /NO"+qual);
	}

}
