package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.api.AdmObjectHolder;
import com.fenmemex.dmclient.api.PreservationPolicyDetails;
import com.fenmemex.dmclient.api.PreservationRuleDetails;
import com.fenmemex.dmclient.api.TransitionRoleDetails;
import com.fenmemex.dmclient.objects.AttributeBlockDetails;
import com.fenmemex.dmclient.objects.AttributeDataType;
import com.fenmemex.dmclient.objects.AttributeDetails;
import com.fenmemex.dmclient.objects.AttributeRuleDetails;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.BaselineReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.BaselineTemplateDetails;
import com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails;
import com.fenmemex.dmclient.objects.BuildProjectDetails;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminDetails;
import com.fenmemex.dmclient.objects.FileAreaAdminDetails;
import com.fenmemex.dmclient.objects.FileFormatDetails;
import com.fenmemex.dmclient.objects.ItemLibraryDetails;
import com.fenmemex.dmclient.objects.ItemRemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.ItemReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipTypeDetails;
import com.fenmemex.dmclient.objects.ItemTypeGroupDetails;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignmentDetails;
import com.fenmemex.dmclient.objects.LifecycleDetails;
import com.fenmemex.dmclient.objects.LifecycleImageRevisionDetails;
import com.fenmemex.dmclient.objects.LifecycleTransitionDetails;
import com.fenmemex.dmclient.objects.LocalSubordinateDetails;
import com.fenmemex.dmclient.objects.PrimingRelationshipDetails;
import com.fenmemex.dmclient.objects.ProductDetails;
import com.fenmemex.dmclient.objects.RelationshipNameDetails;
import com.fenmemex.dmclient.objects.ReleaseTemplateDetails;
import com.fenmemex.dmclient.objects.ReleaseTemplateRuleDetails;
import com.fenmemex.dmclient.objects.RemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.ReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.ReportDetails;
import com.fenmemex.dmclient.objects.ReportFile;
import com.fenmemex.dmclient.objects.ReportFileDetails;
import com.fenmemex.dmclient.objects.RequestRelationshipTypeDetails;
import com.fenmemex.dmclient.objects.RequestRemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.RequestReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.RoleDetails;
import com.fenmemex.dmclient.objects.TemplateRevisionDetails;
import com.fenmemex.dmclient.objects.TypeDetails;
import com.fenmemex.dmclient.objects.UploadExclusionDetails;
import com.fenmemex.dmclient.objects.UploadInclusionDetails;
import com.fenmemex.dmclient.objects.ValidRelationshipTypeDetails;
import com.fenmemex.dmclient.objects.ValidSetDetails;
import com.fenmemex.dmclient.objects.VersionBranchDetails;
import com.fenmemex.dmclient.objects.WorkAreaAdminDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimNotExistsException;
import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.FileArea;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Class that encapsulates logic for creating an ADM object from details objects
 *
 */
public class AdmCreator extends AdmCmdRunner {

	/**
	 * Copies the attributes from one object to another.
	 * 
	 * @param toType the object to set the attributes on
	 * @param fromType the object to copy the attributes from
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static void copyAttributes(AdmObject toType, AdmObject fromType) throws AdmObjectException, AttrException, DimBaseException, AdmException{
		Cmd cmd = AdmCmd.getCmd("Actionable.CopyAttributes", toType);
		// The command runs on the target object and the source goes in as AdmParentObject, so
		// swapping the arguments copies the other way.
		cmd.setAttrValue("-CmdArguments.AdmParentObject", fromType);
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
	}

	/**
	 * Copies baseline template rules from one template to another.
	 * 
	 * @param productName the product to which the templates belong
	 * @param toTemplate the baseline template to copy the rules to
	 * @param fromTemplate the baseline template to copy the rules from
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static void copyBTRules(String productName, AdmObject toTemplate, AdmObject fromTemplate) throws AdmObjectException, AttrException, DimBaseException, AdmException{
		Cmd cmd = AdmCmd.getCmd("Actionable.CopyBaselineTemplateRules", toTemplate);
		// The product name is passed alongside both template objects.
		cmd.setAttrValue("-AdmAttrNames.product_name", productName);
		cmd.setAttrValue("-CmdArguments.AdmParentObject", fromTemplate);
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
	}
	
	/**
	 * Copies release template rules from one template to another.
	 * 
	 * @param productName the product to which the templates belong
	 * @param toTemplate the release template to copy the rules to
	 * @param fromTemplate the release template to copy the rules from
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static void copyRTRules(String productName, AdmObject toTemplate, AdmObject fromTemplate) throws AdmObjectException, AttrException, DimBaseException, AdmException{
		Cmd cmd = AdmCmd.getCmd("Actionable.CopyReleaseTemplateRules", toTemplate);
		// The product name is passed alongside both template objects.
		cmd.setAttrValue("-AdmAttrNames.product_name", productName);
		cmd.setAttrValue("-CmdArguments.AdmParentObject", fromTemplate);
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
	}
	/**
	 * Copies the attribute rules from one object to another.
	 * 
	 * @param toType the object to set the attribute rules on
	 * @param fromType the object to copy the attribute rules from
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static void copyRules(AdmObject toType, AdmObject fromType) throws AdmObjectException, AttrException, DimBaseException, AdmException{
		Cmd cmd = AdmCmd.getCmd("Actionable.CopyAttributeRules", toType);
		cmd.setAttrValue("-CmdArguments.AdmParentObject", fromType);
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
	}

	
	/**
	 * Creates an attribute block based on the input details.
	 * 
	 * @param details the input details
	 * @param typeObj the parent type for the attribute block
	 * @return the base id of the new attribute block
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createAttributeBlock(AttributeBlockDetails details,
			AdmObject typeObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		
		// The block is created under the given type, and the append-only flag is sent as a
		// Boolean.
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ATTRIBUTE_BLOCK_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.type", typeObj);
		cmd.setAttrValue("-AdmAttrNames.attrblock_prompt", details.getUserPrompt());
		cmd.setAttrValue("-AdmAttrNames.attrblock_append_only", details.getOnlyAppendable() ? Boolean.TRUE : Boolean.FALSE);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		// The new id comes back as the result's user data and is cast to AdmBaseId, though the
		// method returns it as Object.
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates an attribute definition based on the given details object.
	 * 
	 * @param details the details object
	 * @param typeObj the parent type for the new attribute
	 * @return the attribute definition base id
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createAttributeDefinition(AttributeDetails details, 
			AdmObject typeObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		
		// get the attribute type (SFSV or MFMV)
		int attrType = details.getType() == AttributeType.SFSV ? 1 : 2;
		
		// get the data type (char, date, integer or number)
		Class dataType = String.class;
		if(AttributeDataType.CHAR == details.getDataType())
			dataType = String.class;
		else if(AttributeDataType.DATE == details.getDataType()) {
			dataType = Date.class;
		}
		else if (AttributeDataType.INTEGER == details.getDataType()) {
			dataType = Integer.class;
		}
		else if (AttributeDataType.NUMBER == details.getDataType()) {
			dataType = Number.class;
		}
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ATTRIBUTE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.type", typeObj);
		
		// the attribute number is only passed on when one is given
		if(details.getNumber() > 0)
			cmd.setAttrValue("-AdmAttrNames.ATTRDEF_ATTRNO", new Integer(details.getNumber()));
		
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_ATTRTYPE", new Integer(attrType));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_DATATYPE", dataType);
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYWIDTH", new Integer(details.getDisplayWidth()));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_ACTUALWIDTH", new Integer(details.getMaximumLength()));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYORDER", new Integer(details.getDisplayOrder()));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT", new Integer(details.getDisplayHeight()));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH", new Integer(details.getDisplayLength()));
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_PROMPT", details.getUserPrompt());
		cmd.setAttrValue("-AdmAttrNames.attrdef_default_value", details.getDefaultValue());
		cmd.setAttrValue("-AdmAttrNames.attrdef_help_message", details.getHelpMessage());
		cmd.setAttrValue("-AdmAttrNames.attrdef_is_display", details.getVisible() ? Boolean.TRUE : Boolean.FALSE);
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_CATDISP", details.getPendingDisplay() ? Boolean.TRUE : Boolean.FALSE);
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY",	details.getKeepUpdateHistory() ? Boolean.TRUE : Boolean.FALSE);
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_ALLREVS", details.getApplicableToAllRevisions() ? Boolean.TRUE : Boolean.FALSE);
		
		// this attribute is only set when the previous revision flag is supported
		if(AdmGetter.hasPreviousRevisionFlag()) {
			cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_PREVREV", details.getApplicableToPreviousRevision() ? Boolean.TRUE : Boolean.FALSE);
		}
		
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY", details.getMandatory() ? Boolean.TRUE : Boolean.FALSE);
		cmd.setAttrValue("-AdmAttrNames.ATTRDEF_IS_SENSITIVE", details.getSensitive() ? Boolean.TRUE : Boolean.FALSE);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a baseline template in the given product. The name is required. The scope goes into
	 * parent_class, which createBaselineTemplateRule later reads back from the template.
	 */
	public static AdmBaseId createBaselineTemplate(BaselineTemplateDetails details,
			AdmObject productObj, Class scope) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getName() == null)
			throw new NullPointerException("Error: baseline template name must be specifed.");
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_BASELINE_TEMPLATE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productObj.getId());
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.parent_class", scope);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a rule in a baseline template. The item type name and lifecycle status are required,
	 * and the state selector is optional.
	 */
	public static AdmBaseId createBaselineTemplateRule(BaselineTemplateRuleDetails details,
			AdmObject baselineTemplate, String productName) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getTypeName() == null)
			throw new NullPointerException("Error: baseline template rule item type name must be specifed.");
		else if(details.getLifecycleStatus() == null)
			throw new NullPointerException("Error: baseline template rule item lifecycle status must be specifed.");
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_BASELINE_TEMPLATE_RULE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productName);
		cmd.setAttrValue("-AdmAttrNames.template_id", baselineTemplate.getId());
		// parent_class is copied from the template so the rule gets the same scope the template
		// was created with.
		cmd.setAttrValue("-AdmAttrNames.parent_class", 
				AdmCmd.getAttributeValue(baselineTemplate, "-AdmAttrNames.parent_class"));
		cmd.setAttrValue("-AdmAttrNames.id", details.getTypeName());
		cmd.setAttrValue("-AdmAttrNames.blinetr_minstatus", details.getLifecycleStatus());
		if(details.getStateSelector() != null) {
			// The selector's toString() is used as the id of the baseline code object that is
			// looked up and passed on.
			String code = details.getStateSelector().toString();
			AdmObject bo = AdmHelperCmd.getObject(AdmCmd.newAdmBaseId(code, AdmClassNames.ADM_BASELINE_CODE_CLASS));
			cmd.setAttrValue("-AdmAttrNames.blinetr_bline_code_obj", bo);
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a build project
	 * 
	 * @param details the input details
	 * @param parent the parent object
	 * @return the base id of the new build project
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createBuildProject(BuildProjectDetails details, AdmObject parent) 
		throws AdmObjectException, AttrException, DimBaseException, AdmException {
	    // The name is required and throws before the command is built.
	    if (details.getName() == null)
	      throw new NullPointerException("Error: build project name must be specifed.");
	    // TODO: check "parent" parameter
	    
	    Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_BUILD_PROJECT_CLASS);
	    cmd.setAttrValue("-AdmAttrNames.id", details.getName());
	    cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
	    
	    AdmResult res = (AdmResult)executeCommand(cmd);
	    Debug.println(res.getResultMsg());
	    AdmBaseId id = (AdmBaseId)res.getUserData();
	    return id;
	}
	
	/**
	 * Creates a request relationship based on input details
	 * 
	 * @param details the input details
	 * @param productObj the parent product for the relationship
	 * @param relClass the class to associate the new relationship with
	 * @return the base id of the new relationship
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createRequestRelationshipType(RequestRelationshipTypeDetails details, AdmObject productObj, int relClass) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_REQUEST_REL_NAME_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productObj.getId());
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.relname_class", new Integer(relClass));
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a file format based on the input details
	 * 
	 * @param details the input details
	 * @return the base id of the new file format
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createFileFormat(FileFormatDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_FORMAT_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.format_type", details.getType().toString());
		cmd.setAttrValue("-AdmAttrNames.mime_type", details.getMimeType());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.format_compression", details.getCompressionLevel()+"");
		// The delta flag is inverted on the way out. getDeltaCompressionStatus() true is sent as
		// "0" and false as "1", and both go out as strings, not numbers.
		cmd.setAttrValue("-AdmAttrNames.format_compression_delta", (details.getDeltaCompressionStatus() ? 0 : 1)+"");
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates an item to item relationship type based on the input details
	 * 
	 * @param details the input details
	 * @return the base id of the new relationship type
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createItemToItemRelType(ItemToItemRelationshipTypeDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// get the parent and child types and relationship name
		AdmObject admParentType = ((AdmObjectHolder)details.getParentType()).getAdmObject();
		AdmObject admChildType = ((AdmObjectHolder)details.getChildType()).getAdmObject();
		AdmObject admRelName = ((AdmObjectHolder)details.getRelationshipName()).getAdmObject();
		boolean inheritParentRels = details.getInheritParentRelationships();
		boolean inheritChildRels = details.getInheritChildRelationships();
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ITEM_REL_TYPE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.reltype_type_obj", admParentType);
		cmd.setAttrValue("-AdmAttrNames.reltype_sub_type_obj", admChildType);
		cmd.setAttrValue("-AdmAttrNames.relname_obj", admRelName);
		cmd.setAttrValue("-AdmAttrNames.rel_is_parent_inherit", inheritParentRels ? Boolean.TRUE : Boolean.FALSE);
		cmd.setAttrValue("-AdmAttrNames.rel_is_child_inherit", inheritChildRels ? Boolean.TRUE : Boolean.FALSE);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates an item type group with at least one item type. The name and a non-empty type list
	 * are required.
	 */
	public static AdmBaseId createItemTypeGroup(ItemTypeGroupDetails details,
			String productName) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getName() == null)
			throw new NullPointerException("Error: item type group name must be specifed.");
		
		List itemTypesList = details.getItemTypes();
		// A null or empty list throws before anything is created, because the create command needs
		// one type to start the group.
		if(itemTypesList == null || itemTypesList.isEmpty())
			throw new IllegalArgumentException("Error: you must specify at least one item type when creating an item type group.");
		
		// The group is created with the first item type only. Every later entry is assigned
		// afterwards.
		AdmObject admTypeObj = ((AdmObjectHolder)itemTypesList.get(0)).getAdmObject(); 
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ITEM_TYPE_GROUP_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productName);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.type_name", admTypeObj.getId());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		
		// With a single item type the group is not fetched again. Otherwise it is looked up once
		// by the new id and reused for each assignment. If an assignment fails, the group already
		// exists with the types assigned so far.
		if(itemTypesList.size() > 1) {
			AdmObject admItemTypeGroupObj = AdmHelperCmd.getObject(id);
			for (int i=1; i<itemTypesList.size(); i++) {
				admTypeObj = ((AdmObjectHolder)itemTypesList.get(i)).getAdmObject(); 
				AdmRelator.assignTypeToItemTypeGroup(admTypeObj, admItemTypeGroupObj, false);
			}
		}
		
		return id;
	}
	
	/**
	 * Creates a library based on the input details
	 * 
	 * @param details the input details
	 * @param product the product to associate the library with 
	 * @return the base id of the new library
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createLibrary(ItemLibraryDetails details, AdmObject product, AdmObject type)
			throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ITEM_LIBRARY_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", product.getId());
		// With no type given, "*" is sent as the library id.
		if(type != null)
			cmd.setAttrValue("-AdmAttrNames.id", type.getId());
		else 
			cmd.setAttrValue("-AdmAttrNames.id", "*");
		
		cmd.setAttrValue("-AdmAttrNames.library_path", details.getLibraryPath());
		cmd.setAttrValue("-AdmAttrNames.library_node_name", details.getNetworkNode());
		cmd.setAttrValue("-AdmAttrNames.library_is_delta", details.getIsDelta());
		cmd.setAttrValue("-AdmAttrNames.lib_protection", details.getProtection());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a lifecycle based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new lifecycle
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createLifecycle(LifecycleDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_LIFECYCLE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		
		// When based on another lifecycle, its name is passed as the object to prime the new one
		// from.
		if(details.getBasedOn() != null) {
			cmd.setAttrValue("-CmdArguments.PrimeBasedOnChangeDocument", details.getBasedOn().getName());
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a lifecycle and template assignment based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new assignment
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createLifecycleAndTemplateAssignment(AdmObject admParentType,
			LifecycleAndTemplateAssignmentDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getPartSpec() == null)
			throw new NullPointerException("Error: design part specification must be specified.");
		else if(details.getLifecycle() == null)
			throw new NullPointerException("Error: lifecycle must be specified.");
		else if(details.getTemplate() == null)
			throw new NullPointerException("Error: browse template must be specified.");
		
		// first find the design part
		String partSpec = StringUtils.adjustValue(details.getPartSpec(), 259);
		// Three characters is the shortest spec that can hold a one-character part id, a period
		// and a one-character variant, as in "A.B".
		if(partSpec.length() < 3)
			throw new IllegalArgumentException("Error: invalid design part specification.");
		
		// the part id and variant must be separated by a period (.) that is neither first nor last
		int pos = partSpec.indexOf('.');
		if(pos == -1 || pos == 0 || pos == partSpec.length()-1) {
			throw new IllegalArgumentException("Error: invalid design part specification.");
		}
		// Only the first period splits the spec, so "PART.V1.2" gives part id "PART" and variant
		// "V1.2".
		String partId = partSpec.substring(0, pos);
		String variant = partSpec.substring(pos+1);
		
		// get the parent product
		String productId = (String)AdmCmd.getAttributeValue(admParentType, "-AdmAttrNames.product_name");
		AdmObject admPartObj = AdmGetter.getDesignPartById(productId, partId, variant); 
		// The error message quotes the spec as the caller gave it, not the adjusted string used
		// for the lookup.
		if(admPartObj == null)
			throw new DimNotExistsException("Error: design part "+productId+":"+details.getPartSpec()+" does not exist.");
	
		// now lookup the lifecycle and the template
		AdmObject admLcObj = ((AdmObjectHolder)details.getLifecycle()).getAdmObject();
		AdmObject admTemplateObj = ((AdmObjectHolder)details.getTemplate()).getAdmObject();
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_LIFECYCLE_TEMPLATE_ASSIGNMENT_CLASS);
		cmd.setAttrValue("-AdmAttrNames.lcbt_part_obj", admPartObj);
		cmd.setAttrValue("-AdmAttrNames.lcbt_related_type_obj", admParentType);
		cmd.setAttrValue("-AdmAttrNames.lcbt_related_lc_obj", admLcObj);
		cmd.setAttrValue("-AdmAttrNames.lcbt_related_bt_obj", admTemplateObj);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Uploads a new lifecycle image revision for the given lifecycle
	 * 
	 * @param details the input details
	 * @param lifecycleObj the lifecycle to update
	 * @return always null
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createLifecycleImageRevision(LifecycleImageRevisionDetails details, 
			AdmObject lifecycleObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Actionable.UpdateLifecycleImage", lifecycleObj);
		cmd.setAttrValue("-CmdArguments.userFilename", details.getFilename());
		cmd.setAttrValue("-CmdArguments.revision", details.getRevision());
		cmd.setAttrValue("-CmdArguments.replace", Boolean.FALSE);
		
		Object result = executeCommand(cmd);
		Debug.println(result);
		// The command result is only logged, and callers always get null.
		return null;
	}
	
	/**
	 * Creates a state transition for the given lifecycle based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new transition
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createLifecycleStateTransition(LifecycleTransitionDetails details, AdmObject lifecycle) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_LIFECYCLE_TRANSITION_CLASS);
		// The lifecycle id is read from the lifecycle's id attribute.
		cmd.setAttrValue("-AdmAttrNames.lifecycle_id", lifecycle.getAttrValue("-AdmAttrNames.id"));
		cmd.setAttrValue("-AdmAttrNames.lcstatetrans_from_state", details.getFromState());
		cmd.setAttrValue("-AdmAttrNames.lcstatetrans_to_state", details.getToState());
		cmd.setAttrValue("-AdmAttrNames.lcstatetrans_is_norm", details.getNormal());
		
		List admRoles = new ArrayList();
		List roles = details.getRoles();
		TransitionRoleDetails roleDetails;
		AdmObject roleObj = null;
		
		// The roles list must not be null. An empty list sends an empty role list.
		for(int i=0; i<roles.size(); i++) {
			roleDetails = (TransitionRoleDetails)roles.get(i);
			roleObj = AdmHelperCmd.getObject(AdmCmd.newAdmBaseId(roleDetails.getRoleName(), AdmClassNames.ADM_ROLE_CLASS));
			// The optional and pending flags are set on the fetched role object itself, and that
			// object goes into the list the command reads.
			roleObj.setAttrValue("-AdmAttrNames.lcstatetrans_is_optional", roleDetails.getOptional());
			roleObj.setAttrValue("-AdmAttrNames.lcstatetrans_is_pending", roleDetails.getPending());
			admRoles.add(roleObj);
		}
		
		cmd.setAttrValue("-AdmAttrNames.lcstatetrans_auth_roles", admRoles);
		
		// always perform a split transition
		cmd.setAttrValue("-CmdArguments.AutoSplitTransitions", Boolean.TRUE);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a local subordinate on the given replication configuration
	 * 
	 * @param details the input details
	 * @param replConfig the parent replication configuration
	 * @return the base id of the new local subordinate
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createLocalSubordinate(
			LocalSubordinateDetails details, AdmObject replConfig) 
		throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// A local subordinate is always created with the item subordinate class, whatever kind its
		// configuration is.
		Class childClass = AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS;
		
		if(details.getProjectId() == null) {
			throw new NullPointerException("Error: subordinate workset identifier must be specified.");
		}
				
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", childClass);
		cmd.setAttrValue("-AdmAttrNames.REPL_CONFIG_OBJ", replConfig);
		cmd.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", details.getProjectId());
		cmd.setAttrValue("-AdmAttrNames.REPL_IS_ENABLED", details.getEnabled() ? Boolean.TRUE : Boolean.FALSE);

		cmd.setAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK",
				details.getReplicatesBranchesBack() ? Boolean.TRUE : Boolean.FALSE);

		List branchList = details.getBranches();
		// A null or empty branch list leaves the branches argument out entirely.
		if(branchList != null && ! branchList.isEmpty()) {
			// convert branches to ADM objects
			List admBranchList = new ArrayList();
			for (Iterator it = branchList.iterator(); it.hasNext();) {
				admBranchList.add(((AdmObjectHolder)it.next()).getAdmObject());
			}
			cmd.setAttrValue("-CmdArguments.branches", admBranchList);
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a priming attribute mapping between the given attributes
	 * 
	 * @param primingObj the parent priming relationship
	 * @param fromAttr the 'from' attribute
	 * @param toAttr the 'to' attribute
	 * @return the base id of the new attribute mapping
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createPrimedAttrMapping(AdmObject primingObj,
			AdmObject fromAttr, AdmObject toAttr) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PRIMED_ATTRIBUTE_MAPPING_CLASS);
		cmd.setAttrValue("-CmdArguments.AdmObject", primingObj);
		cmd.setAttrValue("-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ", fromAttr);
		cmd.setAttrValue("-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ", toAttr);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a priming relationship between the given priming and primed types
	 * 
	 * @param admParentType the parent type
	 * @param details the priming relationship details
	 * @return the base id of the new priming relationship
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createPrimingRelationship(AdmObject admParentType,
			PrimingRelationshipDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// get the primeable type
		if(details.getPrimeableType() == null)
			throw new NullPointerException("Error: primeable type must be specifed.");
		
		AdmObject admPrimeableType = ((AdmObjectHolder)details.getPrimeableType()).getAdmObject();
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PRIMING_RELATIONSHIP_CLASS);
		cmd.setAttrValue("-AdmAttrNames.type_priming_type_obj", admParentType);
		cmd.setAttrValue("-AdmAttrNames.type_priming_related_type_obj", admPrimeableType);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a product based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new product
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createProduct(ProductDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PRODUCT_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", details.getName());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.variant", details.getVariant());
		cmd.setAttrValue("-AdmAttrNames.revision", details.getPcs());
		cmd.setAttrValue("-AdmAttrNames.sda_application", details.getSdaApplicationName());
		cmd.setAttrValue("-AdmAttrNames.sda_process", details.getSdaProcessName());
		
		// The product manager is always looked up. The change manager and parts controller are
		// sent only when given.
		cmd.setAttrValue("-CmdArguments.productManager", getUserObject(details.getProductManager()));
		
		if(details.getChangeManager() != null) {
			cmd.setAttrValue("-CmdArguments.changeManager", getUserObject(details.getChangeManager()));
		}
		
		if(details.getPartsController() != null) {
			cmd.setAttrValue("-CmdArguments.partsController", getUserObject(details.getPartsController()));
		}
		
		// CopyIPDs and CopyStructure are sent only together with a based-on product. Without one
		// they are not passed.
		if(details.getBasedOn() != null) {
			cmd.setAttrValue("-CmdArguments.PrimeBasedOnChangeDocument", details.getBasedOn().getName());
			cmd.setAttrValue("-CmdArguments.CopyIPDs", details.getCopyIPDs());
			cmd.setAttrValue("-CmdArguments.CopyStructure", details.getCopyStructure());
		}

		// The cast requires getAttrMap() to return a HashMap. The clone is shallow, so the loop
		// works on a copy of the entries without touching the details' own map.
		HashMap productAttrs = (HashMap)details.getAttrMap().clone();
		
		if(!productAttrs.isEmpty()) {
			// build an /ATTRIBUTES=(...) string from all non-null values in the map
			StringBuffer buf = new StringBuffer();
			for(Iterator it = productAttrs.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				String attrName = (String)entry.getKey();
				Object attrValue = entry.getValue();
				if(attrValue != null) {
					// Worked example: a map with STATUS="OPEN" and TAGS=["a","b"] gives
					// "/ATTRIBUTES=(STATUS=OPEN,TAGS=[a,b])", with each value run through
					// Encoding.escapeSpec. Entries follow HashMap iteration order, not the order
					// they were put in.
					if(buf.length() == 0)
						buf.append("/ATTRIBUTES=(");
					else
						buf.append(",");
					
					buf.append(attrName);
					buf.append("=");
					// A List value is written as a bracketed, comma-separated run of its elements'
					// toString() values, each escaped on its own, so ["x","y"] becomes [x,y].
					if(attrValue instanceof List) {
						buf.append("[");
						List attrValList = (List)attrValue;
						for(int t=0; t<attrValList.size(); t++) {
							if(t != 0)
								buf.append(",");
							buf.append(Encoding.escapeSpec((attrValList.get(t).toString())));
						}
						buf.append("]");
					} else {
						buf.append(Encoding.escapeSpec((attrValue.toString())));
					}
				}
			}
			if(buf.length() != 0) {
				buf.append(")");
				String attrString = buf.toString();
				cmd.setAttrValue("-CmdArguments.attributesString", attrString);
			}
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a relationship name based on the input details
	 * 
	 * @param details the input details
	 * @return the base id of the new relationship name
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createRelationshipName(RelationshipNameDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ITEM_REL_NAME_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a release template in the given product. The name is required.
	 */
	public static AdmBaseId createReleaseTemplate(ReleaseTemplateDetails details,
			AdmObject productObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getName() == null)
			throw new NullPointerException("Error: release template name must be specifed.");
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_RELEASE_TEMPLATE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productObj.getId());
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a rule in a release template. The part id, variant and item type or group name are
	 * required.
	 */
	public static AdmBaseId createReleaseTemplateRule(ReleaseTemplateRuleDetails details,
			AdmObject releaseTemplate, String productName) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		if(details.getPartId() == null)
			throw new NullPointerException("Error: release template rule part id must be specifed.");
		else if(details.getVariant() == null)
			throw new NullPointerException("Error: release template rule variant must be specifed.");
		else if(details.getItemTypeGroup() == null)
			throw new NullPointerException("Error: release template rule item type/group name must be specifed.");
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_RELEASE_TEMPLATE_RULE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.product_name", productName);
		cmd.setAttrValue("-AdmAttrNames.template_id", releaseTemplate.getId());
		cmd.setAttrValue("-AdmAttrNames.id", details.getPartId());
		cmd.setAttrValue("-AdmAttrNames.variant", details.getVariant());
		
		// The same name goes to either the item type attribute or the item type group attribute,
		// chosen by getUseItemType().
		if(details.getUseItemType()) {
			cmd.setAttrValue("-AdmAttrNames.reltr_itemtype", details.getItemTypeGroup());
		} else {
			cmd.setAttrValue("-AdmAttrNames.reltr_itemtypegrp", details.getItemTypeGroup());	
		}
		cmd.setAttrValue("-AdmAttrNames.reltr_subdir", details.getReleaseSubdirectory());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a remote subordinate on the given replication configuration
	 * 
	 * @param details the input details
	 * @param replClass replication configuration class
	 * @param replConfig the parent replication configuration
	 * @return the base id of the new remote subordinate
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createRemoteSubordinate(
			RemoteSubordinateDetails details, 
			int replClass,
			AdmObject replConfig) 
		throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// The item subordinate class is the default, so any replClass other than 58 or 61 gets the
		// item class.
		Class childClass = AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS;
		
		// 56 = item, 58 = baseline, 61 = request replication configuration
		if (replClass == 58)
		    childClass = AdmClassNames.ADM_REPLICATION_BASELINE_SUBORDINATE_CLASS;
		else if (replClass == 61)
		      childClass = AdmClassNames.ADM_REPLICATION_REQUEST_SUBORDINATE_CLASS;
		
		if(details.getSiteId() == null) {
			throw new NullPointerException("Error: remote site identifier must be specified.");
		}
		else if(56 == replClass && 
				((ItemRemoteSubordinateDetails)details).getProjectId() == null) {
			throw new NullPointerException("Error: workset Id must be specified.");
		}
		
		AdmObject subordinateSite = new NetBaseDatabase(details.getSiteId());
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", childClass);
		cmd.setAttrValue("-AdmAttrNames.REPL_CONFIG_OBJ", replConfig);
		cmd.setAttrValue("-AdmAttrNames.REPL_BASEDB_OBJ", subordinateSite);
		cmd.setAttrValue("-AdmAttrNames.REPL_IS_ENABLED", details.getEnabled() ? Boolean.TRUE : Boolean.FALSE);
		// Online is sent as its opposite, REPL_IS_OFFLINE. So getOnline() true sets the flag to
		// FALSE, and false sets it to TRUE.
		cmd.setAttrValue("-AdmAttrNames.REPL_IS_OFFLINE", details.getOnline() ? Boolean.FALSE : Boolean.TRUE);
		
		// For 58 only the common attributes set above are sent. Only 56 and 61 add their own.
		if(56 == replClass) {
			ItemRemoteSubordinateDetails d = (ItemRemoteSubordinateDetails)details;
			cmd.setAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK", 
							d.getReplicatesBranchesBack() ? Boolean.TRUE : Boolean.FALSE);
			cmd.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", d.getProjectId());
			List branchList = d.getBranches();
			if(branchList != null && ! branchList.isEmpty()) {
				// convert branch names to objects
				List admBranchList = new ArrayList();
				for (Iterator it = branchList.iterator(); it.hasNext();) {
					// Unlike the other branch lists in this class, these entries are branch name
					// strings wrapped in new Branch objects, not AdmObjectHolder instances.
					admBranchList.add(new Branch((String)it.next()));
				}
				cmd.setAttrValue("-CmdArguments.branches", admBranchList);
			}
		}
		else if(61 == replClass) {
			RequestRemoteSubordinateDetails d = (RequestRemoteSubordinateDetails)details;
			cmd.setAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK", 
							d.getReplicatesBack() ? Boolean.TRUE : Boolean.FALSE);
			cmd.setAttrValue("-AdmAttrNames.REPL_IS_REFERENCE_SITE", 
							d.getReferenceSite() ? Boolean.TRUE : Boolean.FALSE);
			List chdocTypeList = d.getRequestTypes();
			if(chdocTypeList != null && ! chdocTypeList.isEmpty()) {
				// convert request types to ADM objects
				List admChdocTypeList = new ArrayList();
				for (Iterator it = chdocTypeList.iterator(); it.hasNext();) {
					admChdocTypeList.add(((AdmObjectHolder)it.next()).getAdmObject());
				}
				cmd.setAttrValue("-CmdArguments.chdoc_types", admChdocTypeList);
			}			
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a replication configuration based on the input details
	 * 
	 * @param details the input details
	 * @param replClass replication configuration class
	 * @return the base id of the new replication configuration
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createReplicationConfiguration(
			ReplicationConfigurationDetails details, 
			int replClass)
		throws AdmObjectException, AttrException, DimBaseException, AdmException {
		
		Class childClass = null;
		
		// 56 = item, 58 = baseline, anything else = request replication configuration
		if (replClass == 56)
		    childClass = AdmClassNames.ADM_REPLICATION_ITEM_CONFIG_CLASS;
		else if (replClass == 58)
		      childClass = AdmClassNames.ADM_REPLICATION_BASELINE_CONFIG_CLASS;
		else 
			childClass = AdmClassNames.ADM_REPLICATION_REQUEST_CONFIG_CLASS;
		
		
		if(details.getName() == null) {
			throw new NullPointerException("Error: configuration Id must be specified.");
		}
		else if(56 == replClass && 
				((ItemReplicationConfigurationDetails)details).getProjectId() == null) {
			throw new NullPointerException("Error: workset Id must be specified.");
		}
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", childClass);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.REPL_IS_ENABLED", details.getEnabled() ? Boolean.TRUE : Boolean.FALSE);
		
		
		if(56 == replClass) {
			ItemReplicationConfigurationDetails d = (ItemReplicationConfigurationDetails)details;
			cmd.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", d.getProjectId());
			List branchList = d.getBranches();
			if(branchList != null && ! branchList.isEmpty()) {
				// convert branches to ADM objects
				List admBranchList = new ArrayList();
				for (Iterator it = branchList.iterator(); it.hasNext();) {
					admBranchList.add(((AdmObjectHolder)it.next()).getAdmObject());
				}
				cmd.setAttrValue("-CmdArguments.branches", admBranchList);
			}
		}
		else if (58 == replClass) {
			BaselineReplicationConfigurationDetails d = (BaselineReplicationConfigurationDetails)details;
			List branchList = d.getBranches();
			if(branchList != null && ! branchList.isEmpty()) {
				// convert branches to ADM objects
				List admBranchList = new ArrayList();
				for (Iterator it = branchList.iterator(); it.hasNext();) {
					admBranchList.add(((AdmObjectHolder)it.next()).getAdmObject());
				}
				cmd.setAttrValue("-CmdArguments.branches", admBranchList);
			}
			List itemTypeList = d.getItemTypes();
			if(itemTypeList != null && ! itemTypeList.isEmpty()) {
				// convert item types to ADM objects
				List admItemTypeList = new ArrayList();
				for (Iterator it = itemTypeList.iterator(); it.hasNext();) {
					admItemTypeList.add(((AdmObjectHolder)it.next()).getAdmObject());
				}
				cmd.setAttrValue("-CmdArguments.item_types", admItemTypeList);
			}
		}
		else {
			RequestReplicationConfigurationDetails d = (RequestReplicationConfigurationDetails)details;
			List chdocTypeList = d.getRequestTypes();
			if(chdocTypeList != null && ! chdocTypeList.isEmpty()) {
				// convert request types to ADM objects
				List admChdocTypeList = new ArrayList();
				for (Iterator it = chdocTypeList.iterator(); it.hasNext();) {
					admChdocTypeList.add(((AdmObjectHolder)it.next()).getAdmObject());
				}
				cmd.setAttrValue("-CmdArguments.chdoc_types", admChdocTypeList);
			}		
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a report, then flags its head report file and assigns it to the new report.
	 */
	public static AdmBaseId createReport(ReportDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// The checks run in order and the first missing value throws, before anything is created.
		if(details.getName() == null)
			throw new NullPointerException("Error: report name must be specifed.");
		else if(details.getOs() == null)
			throw new NullPointerException("Error: report operating system must be specifed.");
		else if(details.getScope() == null)
			throw new NullPointerException("Error: report scope must be specifed.");
		else if(details.getHeadReportFile() == null)
			throw new NullPointerException("Error: report operating system must be specifed.");
			
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_REPORT_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.urd_op_sys", details.getOs().toString());
		cmd.setAttrValue("-AdmAttrNames.urd_scope", details.getScope().toString());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt2", details.getPrompt2());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt3", details.getPrompt3());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt4", details.getPrompt4());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt5", details.getPrompt5());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt6", details.getPrompt6());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt7", details.getPrompt7());
		cmd.setAttrValue("-AdmAttrNames.urd_prompt8", details.getPrompt8());
		
		// The report is created before its head file is flagged and assigned, so a failure in the
		// assignment leaves the report in place without a head file.
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		AdmObject admReportObj = AdmHelperCmd.getObject(id);

		ReportFile headReportFile = details.getHeadReportFile();
		// The head report file must be an AdmObjectHolder, or this cast throws ClassCastException.
		AdmObject reportFileObj = ((AdmObjectHolder)headReportFile).getAdmObject();
		
		// mark it as the head report file
		reportFileObj.setAttrValue("-AdmAttrNames.urf_is_head_report", Boolean.TRUE);
		
		AdmRelator.assignReportFileToReport(reportFileObj, admReportObj, false);

		return id;		
	}
	
	public static Object createReportFile(ReportFileDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// The command is built without a target object, so the file is identified only by its id
		// attribute. The result is logged and null is returned.
		Cmd cmd = AdmCmd.getCmd("Actionable.UpdateReportFile");
		cmd.setAttrValue("-CmdArguments.userFilename", details.getFilename());
		cmd.setAttrValue("-AdmAttrNames.id", details.getFileId());
		cmd.setAttrValue("-AdmAttrNames.revision", details.getRevision());
		cmd.setAttrValue("-AdmAttrNames.urf_export_filename", details.getExportFilename());
		
		Object result = executeCommand(cmd);
		Debug.println(result);
		return null;
	}
	
	/**
	 * Creates a role based on input details. The product will always be 
	 * set to $GENERIC.
	 * 
	 * @param details the role input details
	 * @return the base id of the new role
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createRole(RoleDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ROLE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.roledef_desc", details.getDescription());
		// roles are always created under the generic product
		cmd.setAttrValue("-AdmAttrNames.product_name", "$GENERIC");
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates an attribute rule based on input details and the given
	 * parent type.
	 * 
	 * @param details the input details
	 * @param typeObj the parent type
	 * @return the base id of the new attribute rule
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createRule(AttributeRuleDetails details, AdmObject typeObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// Creates an attribute update rule under the given type, keyed by attribute name.
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ATTRIBUTE_UPDATE_RULE_CLASS);
		cmd.setAttrValue("-AdmAttrNames.type", typeObj);
		cmd.setAttrValue("-AdmAttrNames.id", details.getAttributeName());
		cmd.setAttrValue("-AdmAttrNames.attrrule_role_name", details.getUserRole());
		cmd.setAttrValue("-AdmAttrNames.attrrule_is_displayable", details.getDisplayable());
		cmd.setAttrValue("-AdmAttrNames.attrrule_current_status", details.getCurrentStatus());
		cmd.setAttrValue("-AdmAttrNames.attrrule_is_updateable", details.getUpdatable());
		cmd.setAttrValue("-AdmAttrNames.attrrule_new_status", details.getNewStatus());
		cmd.setAttrValue("-AdmAttrNames.attrrule_is_mandatory", details.getMandatory());

		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Uploads a browse template revision for the given product and scope. The result is logged and
	 * null is returned.
	 */
	public static Object createTemplateRevision(TemplateRevisionDetails details, AdmObject productObj, Class scope) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Actionable.UpdateBrowseTemplate");
		cmd.setAttrValue("-CmdArguments.userFilename", details.getFilename());
		cmd.setAttrValue("-AdmAttrNames.product_name", productObj.getId());
		cmd.setAttrValue("-AdmAttrNames.parent_class", scope);
		cmd.setAttrValue("-AdmAttrNames.id", details.getTemplateId());
		cmd.setAttrValue("-AdmAttrNames.revision", details.getRevision());
		
		Object result = executeCommand(cmd);
		Debug.println(result);
		return null;
	}
	
	/**
	 * Creates a type based on the input details
	 * 
	 * @param details the type details
	 * @param typeClass the class to associate the type with
	 * @param product the parent product for the type
	 * @return the base id of the new type
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createType(TypeDetails details, Class typeClass, AdmObject product) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_TYPE_CLASS);
		// The created class is always the type class; which kind of type it is goes in as the
		// AdmObjectClass argument.
		cmd.setAttrValue("-CmdArguments.AdmObjectClass", typeClass);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		// The product name comes from the product's id attribute rather than from getId().
		cmd.setAttrValue("-AdmAttrNames.product_name", product.getAttrValue("-AdmAttrNames.id"));
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.type_disabled", details.getDisabled() ? Boolean.TRUE : Boolean.FALSE );
		
		if(details.getLifecycle() != null) {
			cmd.setAttrValue("-AdmAttrNames.lifecycle_id", details.getLifecycle().getName());
		}
		
		// Buildable is sent only for item types, and options only for item, request and project
		// types. Other classes get neither.
		if(typeClass.equals(AdmClassNames.ADM_ITEM_CLASS)) {
			cmd.setAttrValue("-AdmAttrNames.type_buildable", details.getBuildable() ? Boolean.TRUE : Boolean.FALSE );
		}

		if(typeClass.equals(AdmClassNames.ADM_ITEM_CLASS) ||
			typeClass.equals(AdmClassNames.ADM_REQUEST_CLASS) || 
			typeClass.equals(AdmClassNames.ADM_PROJECT_CLASS)) {
			cmd.setAttrValue("-AdmAttrNames.type_options", new Integer(details.getOptions()));
		}
		
		// This check runs after the earlier attributes are set but before execution, so a request
		// type without a super type creates nothing.
		if(typeClass.equals(AdmClassNames.ADM_REQUEST_CLASS)) {
			if(details.getSuperType() == null)
				throw new IllegalArgumentException("Error: request super type must be specified.");
			cmd.setAttrValue("-AdmAttrNames.chdoc_super_type", new Integer(details.getSuperType().toInteger()));
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a valid CM relationship based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new valid CM relationship
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static AdmBaseId createValidCmRelationship(AdmObject admParentType,
			ValidRelationshipTypeDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// get the related type
		if(details.getRelatedType() == null)
			throw new NullPointerException("Error: related type must be specifed.");
		
		AdmObject admRelatedType = ((AdmObjectHolder)details.getRelatedType()).getAdmObject();
		AdmObject admMinStatusAttrDef = null;
		AdmObject admMaxStatusAttrDef = null;
		
		// The minimum and maximum status attributes are optional. When absent, their command
		// attributes are not set at all.
		if(details.getMinimumStatusAttribute() != null) {
			// get the associated min status attribute
			admMinStatusAttrDef = ((AdmObjectHolder)details.getMinimumStatusAttribute()).getAdmObject();
		}
		
		if(details.getMaximumStatusAttribute() != null) {
			// get the associated max status attribute
			admMaxStatusAttrDef = ((AdmObjectHolder)details.getMaximumStatusAttribute()).getAdmObject();
		}
		
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_VALID_CM_RELATIONSHIP_CLASS);
		cmd.setAttrValue("-AdmAttrNames.cmrel_type_obj", admParentType);
		cmd.setAttrValue("-AdmAttrNames.cmrel_related_type_obj", admRelatedType);
		
		if(admMinStatusAttrDef != null) {
			cmd.setAttrValue("-AdmAttrNames.cmrel_min_status_attrdef", admMinStatusAttrDef);
		}
		
		if(admMaxStatusAttrDef != null) {
			cmd.setAttrValue("-AdmAttrNames.cmrel_max_status_attrdef", admMaxStatusAttrDef);			
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a valid set based on input details
	 * 
	 * @param details the input details
	 * @return the base id of the new valid set
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createValidSet(ValidSetDetails details, AdmObject productObj) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_VALIDSET_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.product_name", productObj.getId());
		cmd.setAttrValue("-AdmAttrNames.validset_num_cols", new Integer(details.getColumnCount()));
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.validset_validation_err_msg", details.getErrorMessage());
		
		// When based on another valid set, its name is passed as the object to prime from.
		if(details.getBasedOn() != null) {
			cmd.setAttrValue("-CmdArguments.PrimeBasedOnChangeDocument", details.getBasedOn().getName());
		}
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a version branch based on the input details
	 * 
	 * @param details the input details
	 * @return the base id of the new branch
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static Object createVersionBranch(VersionBranchDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_BRANCH_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.locked", details.getLocked());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Returns an ADM user object for the given username
	 * 
	 * @param userName the username
	 * @return the user object
	 * @throws AdmException
	 */
	private static AdmObject getUserObject(String userName) throws AdmException {
		// Builds a user base id from the name and fetches that user object.
		AdmBaseId baseId = AdmCmd.newAdmBaseId(userName, AdmClassNames.ADM_USER_CLASS);
		AdmObject user = AdmHelperCmd.getObject(baseId);
		return user;
	}
	
	/**
	 * Renames a build area
	 * 
	 * @param buildArea
	 * @param newName
	 * @throws AdmException
	 */
	public static void renameBuildArea(AdmObject buildArea, String newName) throws AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Rename", buildArea);
		cmd.setAttrValue("-AdmAttrNames.id", newName);
		
		// The rename result is cast to String, unlike the create methods, which read an AdmResult.
		String result = (String)executeCommand(cmd);
		Debug.println(result);
	}
	
	/**
	 * Renames a state which belongs to the given lifecycle
	 * 
	 * @param oldState the old state name
	 * @param newState the new state name
	 * @param lifecycle the lifecycle that owns the state
	 * @throws AdmObjectException
	 * @throws AttrException
	 * @throws DimBaseException
	 * @throws AdmException
	 */
	public static void renameState(String oldState, String newState, AdmObject lifecycle) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		// Both names are uppercased before the lookup and the rename, so "review" and "Review"
		// both resolve to "REVIEW". A null name throws NullPointerException here.
		oldState=oldState.toUpperCase();
		newState=newState.toUpperCase();
		// The state id is resolved under the lifecycle's base id, so a state of the same name in
		// another lifecycle is not affected.
		AdmObject stateObj = AdmHelperCmd.getObject(AdmCmd.newAdmBaseId(oldState, AdmClassNames.ADM_LIFECYCLE_STATE_CLASS, lifecycle.getAdmBaseId()));
		Cmd cmd = AdmCmd.getCmd("Creatable.Rename", stateObj);
		cmd.setAttrValue("-AdmAttrNames.id", newState);
		
		String result = (String)executeCommand(cmd);
		Debug.println(result);
	}
	
	/**
	 * Creates a preservation policy in the given product, with the product name read from its id
	 * attribute.
	 */
	public static Object createPolicy(PreservationPolicyDetails details, AdmObject product) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PRESERVATION_POLICY_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.product_name", product.getAttrValue("-AdmAttrNames.id"));
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.default_rule", details.getDefaultRule());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a preservation rule under the given policy, which goes in as the command's
	 * AdmObject.
	 */
	public static Object createRule(PreservationRuleDetails details, AdmObject policy) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PRESERVATION_RULE_CLASS);
		cmd.setAttrValue("-CmdArguments.AdmObject", policy);
		cmd.setAttrValue("-AdmAttrNames.preservation_rule", details.getRule());
		cmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Every member is static, so no instance is ever made.
	 */
	private AdmCreator() {
		
	}

	/**
	 * Creates an upload inclusion under the given parent. The sequence number is boxed as a Long.
	 */
	public static Object createUploadInclusion(UploadInclusionDetails details, AdmObject parentObj, AdmBaseId formatId, AdmBaseId typeId, String extension, long seq) throws AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_UPLOAD_INCLUSION_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getFileName());
		cmd.setAttrValue("-CmdArguments.AdmParentObject", parentObj);
		cmd.setAttrValue("-AdmAttrNames.uplinc_type", typeId);
		cmd.setAttrValue("-AdmAttrNames.uplinc_part", details.getDesignPart());
		cmd.setAttrValue("-AdmAttrNames.uplinc_seq", new Long(seq));
		cmd.setAttrValue("-AdmAttrNames.extension", extension);
		cmd.setAttrValue("-AdmAttrNames.uplinc_format", formatId);
		cmd.setAttrValue("-AdmAttrNames.uplinc_exclude", details.getExclusion());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates an upload exclusion under the given parent, with the file name as its id.
	 */
	public static Object createUploadExclusion(UploadExclusionDetails details, AdmObject parentObj, String extension) throws AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_UPLOAD_EXCLUSION_CLASS);
		cmd.setAttrValue("-AdmAttrNames.id", details.getFileName());
		cmd.setAttrValue("-CmdArguments.AdmParentObject", parentObj);
		cmd.setAttrValue("-AdmAttrNames.extension", extension);
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Creates a work area with the common file area attributes and the user list.
	 */
	public static AdmBaseId createWorkArea(WorkAreaAdminDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_FILE_AREA_CLASS);
		
		// Work areas and deployment areas share the file area class. The type_name set after the
		// common attributes decides which one is made.
		addCommonFileAreaAttributes(details, cmd);
		
		cmd.setAttrValue("-AdmAttrNames.type_name", FileArea.TYPE_WORK_AREA);
		cmd.setAttrValue("-CmdArguments.user_list", details.getUserList());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}
	
	/**
	 * Creates a deployment area with the common file area attributes plus stage, status, filter,
	 * transfer scripts, library cache area and script parameters.
	 */
	public static AdmBaseId createDeploymentArea(DeploymentAreaAdminDetails details) throws AdmObjectException, AttrException, DimBaseException, AdmException {
		Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_FILE_AREA_CLASS);
		
		addCommonFileAreaAttributes(details, cmd);
		
		cmd.setAttrValue("-AdmAttrNames.type_name", FileArea.TYPE_DEPLOYMENT_AREA);
		cmd.setAttrValue("-AdmAttrNames.stage_id", details.getStage());
		cmd.setAttrValue("-AdmAttrNames.status", details.getStatus());
		cmd.setAttrValue("-AdmAttrNames.template_id", details.getFilter());
		
		cmd.setAttrValue("-AdmAttrNames.area_transfer_pre_script", details.getPreTransferScript());
		cmd.setAttrValue("-AdmAttrNames.area_transfer_post_script", details.getPostTransferScript());
		cmd.setAttrValue("-AdmAttrNames.area_transfer_fail_script", details.getFailTransferScript());

		cmd.setAttrValue("-AdmAttrNames.area_library_cache_area", details.getLibraryCacheArea());
		cmd.setAttrValue("-AdmAttrNames.area_script_parameters", details.getScriptParameters());
		
		AdmResult res = (AdmResult)executeCommand(cmd);
		Debug.println(res.getResultMsg());
		
		AdmBaseId id = (AdmBaseId)res.getUserData();
		return id;
	}

	/**
	 * Sets the attributes shared by work and deployment areas. Each caller adds its own type_name
	 * and extra attributes afterwards.
	 */
	private static void addCommonFileAreaAttributes(FileAreaAdminDetails details, Cmd cmd) throws AttrException {
		cmd.setAttrValue("-AdmAttrNames.id", details.getName());
		cmd.setAttrValue("-AdmAttrNames.area_netnode_name", details.getNetworkNode());
		cmd.setAttrValue("-AdmAttrNames.area_directory", details.getDirectory());
		cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
		cmd.setAttrValue("-AdmAttrNames.area_username", details.getUser());
		cmd.setAttrValue("-AdmAttrNames.area_password", details.getPassword());
		cmd.setAttrValue("-AdmAttrNames.area_owner", details.getOwner());
	}

}
