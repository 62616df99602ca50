/*
 * Looks up single administration objects, such as types, attributes, baselines, lifecycles,
 * replication configurations, upload settings and file areas, and returns each loaded with a
 * chosen set of attributes. Most lookups build a Filter of attribute criteria, pick a parent
 * object (often the current base database root), and hand both to queryChild. queryChild runs a
 * "Relatable.QueryChild" command and then fetches the matched object with the listed attribute
 * names. A few lookups instead build an AdmBaseId directly and fetch the object without a query.
 * The only shared state is a lazily computed, process-wide flag that decides whether attribute
 * definitions include an extra attribute.
 */
package com.fenmemex.dmclient.impl.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimNotExistsException;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Static-only helper: each public method returns one object or null when the underlying query
 * finds no match, and the caller's parent object decides the scope that is searched.
 */
public class AdmGetter {
    /**
     * Flag that indicates if Dimensions allows the Has Previous Revision attribute
     */
    private static Boolean _hasPreviousRevisionFlag = null;
    
    /**
     * Finds the attribute block whose id equals blockName among the children of typeObj, loading
     * its id, product name, append-only flag and prompt; returns null when no block matches.
     */
    public static AdmObject getAttributeBlockById(String blockName, AdmObject typeObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        // A fresh filter per call, so criteria added here never leak into another lookup.
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", blockName)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.attrblock_append_only");
        attrNames.add("-AdmAttrNames.attrblock_prompt");
        
        AdmObject admChildObj = queryChild(typeObj, AdmClassNames.ADM_ATTRIBUTE_BLOCK_CLASS, filter, attrNames);
        return admChildObj;
    }
    
 
    /**
     * Returns the type child of blockObj without any filter, so the result is whatever single
     * child the query command yields for that block, loaded with product name, id and parent
     * class.
     */
    public static AdmObject getAttributeBlockType(AdmObject blockObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.parent_class"); 

        // Passing a null filter makes queryChild skip setting the filter argument on the command.
        AdmObject admChildObj = queryChild(blockObj, AdmClassNames.ADM_TYPE_CLASS, null, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Finds an attribute definition by id under typeObj and loads a long list of definition
     * properties, covering display layout, validation, mandatory and sensitive flags and date
     * limits, so callers can read them without further round trips.
     */
    public static AdmObject getAttributeDefinitionById(String attrName, AdmObject typeObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", attrName)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.ATTRDEF_ATTRNO");
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.ATTRDEF_ATTRTYPE");
        attrNames.add("-AdmAttrNames.ATTRDEF_DATATYPE");
        attrNames.add("-AdmAttrNames.ATTRDEF_PROMPT");
        attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
        attrNames.add("-AdmAttrNames.ATTRDEF_ACTUALWIDTH");
        attrNames.add("-AdmAttrNames.attrdef_is_display");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_CATDISP");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_ALLREVS");
        // The previous-revision attribute is requested only when the probe in
        // hasPreviousRevisionFlag found it on the create command; asking for an attribute the
        // server does not define could make the fetch fail.
        if (hasPreviousRevisionFlag()) {
            attrNames.add("-AdmAttrNames.ATTRDEF_IS_PREVREV");
        }
        attrNames.add("-AdmAttrNames.attrdef_default_value");
        attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYWIDTH");
        attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT");
        attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYORDER"); 
        attrNames.add("-AdmAttrNames.attrdef_help_message");
        attrNames.add("-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_SENSITIVE");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_MANDATORY"); 
        attrNames.add("-AdmAttrNames.ATTRDEF_MCBCOLUMN");
        attrNames.add("-AdmAttrNames.ATTRDEF_LOVCOLUMN");
        attrNames.add("-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME");
        attrNames.add("-AdmAttrNames.ATTRDEF_BLOCK");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED");
        attrNames.add("-AdmAttrNames.ATTRDEF_IS_UPDATABLE");
        attrNames.add("-AdmAttrNames.ATTRDEF_START_FIXED_DATE");
        attrNames.add("-AdmAttrNames.ATTRDEF_END_FIXED_DATE");
        attrNames.add("-AdmAttrNames.ATTRDEF_START_DAYS");
        attrNames.add("-AdmAttrNames.ATTRDEF_END_DAYS");
        
        AdmObject admChildObj = queryChild(typeObj, AdmClassNames.ADM_ATTRIBUTE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Follows the attribute's type-object reference back to its owning type; returns null when the
     * definition has no type object.
     */
    public static AdmObject getAttributeParentObjectType(AdmObject attrObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        AdmObject typeObj = (AdmObject) AdmCmd.getAttributeValue(attrObj, "-AdmAttrNames.ATTRDEF_TYPE_OBJ"); 
        if (null == typeObj) {
        	return null;
        }
        // The "WithAttrs.Get" command is run on the referenced object itself and its return value
        // is ignored, so the method relies on the command filling product name, id and parent
        // class into the same typeObj instance that it then returns.
        Cmd cmd = AdmCmd.getCmd("WithAttrs.Get", typeObj);
        cmd.setAttrValue("-CmdArguments.attributeNames", Arrays.asList(new Object[] { "-AdmAttrNames.product_name", "-AdmAttrNames.id", "-AdmAttrNames.parent_class"})); 
        cmd.execute();
        return typeObj;
    }
    
    
    /**
     * Same pattern as getAttributeParentObjectType, but follows the valid-set reference and loads
     * only product name and id; returns null when the attribute has no valid set.
     */
    public static AdmObject getAttributeParentValidSet(AdmObject attrObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        AdmObject vsObj = (AdmObject) AdmCmd.getAttributeValue(attrObj, "-AdmAttrNames.attrdef_validset_obj"); 
        if (null == vsObj) {
        	return null;
        }
        Cmd cmd = AdmCmd.getCmd("WithAttrs.Get", vsObj);
        cmd.setAttrValue("-CmdArguments.attributeNames", Arrays.asList(new Object[] { "-AdmAttrNames.product_name", "-AdmAttrNames.id"})); 
        cmd.execute();
        return vsObj;
    }
    
    
    /**
     * Delegates listing to AdmLister with the caller's filter and keeps only the first element; a
     * null or empty list gives null, and any further matches are dropped, so the filter should
     * narrow the result to one rule.
     */
    public static AdmObject getAttributeRule(AdmObject attrObj, Filter filter) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        List attrRuleList = AdmLister.getAttributeRuleList(attrObj, filter);
        if (attrRuleList == null || attrRuleList.size() == 0) {
            return null;
        }
        
        AdmObject attrRuleObj = (AdmObject) attrRuleList.get(0);
        return attrRuleObj;
    }
    
 
    /**
     * Returns the current root object of the base database class; many lookups here use it as the
     * parent to search under.
     */
    public static AdmObject getBaseDatabase() {
        return AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS); 
    }
    
    
    /**
     * Finds a baseline by id within the current product: the product comes from the current root
     * object, and its id is added as a product_name criterion next to the baseline id, with the
     * search run under the base database.
     */
    public static AdmObject getBaselineById(String Id)
        throws AdmException
    {
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");
        
        
        // The current product root must be set before this call, since its id is read immediately
        // to build the filter.
        AdmObject curProduct = AdmCmd.getCurRootObj(AdmClassNames.ADM_PRODUCT_CLASS);
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", curProduct.getId()));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", Id));

        return AdmGetter.queryChild(getBaseDatabase(), AdmClassNames.ADM_BASELINE_CLASS, filter, attrNames);
    }
    
    
    
    /**
     * Matches a baseline by its full object specification instead of id plus product, so the
     * caller supplies the product qualification inside spec.
     */
    public static AdmObject getBaselineBySpec(String spec) throws AdmException {
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", spec));
        
        return AdmGetter.queryChild(getBaseDatabase(), AdmClassNames.ADM_BASELINE_CLASS, filter, attrNames);        
    }
    
    
    /**
     * Builds an id from codeId and the baseline-code class and fetches it directly without a query
     * or attribute list.
     */
    public static AdmObject getBaselineCodeById(String codeId) throws AdmException {
        AdmObject admChildObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(codeId,AdmClassNames.ADM_BASELINE_CODE_CLASS));  
        return admChildObj;
    }
    
    
    /**
     * Finds a baseline template by id restricted to the given scope class through the parent_class
     * criterion, searched under the base database and loaded with id, create date and originator.
     */
    public static AdmObject getBaselineTemplateById(String templateId, Class scope) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", templateId));
        criteria.add(new FilterCriterion("-AdmAttrNames.parent_class", scope));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.originator"); 
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_BASELINE_TEMPLATE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Finds a rule of a baseline template by the rule's id, typeName, under blnTemplateObj,
     * loading only the minimum status and the baseline-code reference.
     */
    public static AdmObject getBaselineTemplateRuleById(String typeName, AdmObject blnTemplateObj) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", typeName));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.blinetr_minstatus"); 
        attrNames.add("-AdmAttrNames.blinetr_bline_code_obj"); 
        
        AdmObject admChildObj = queryChild(blnTemplateObj, AdmClassNames.ADM_BASELINE_TEMPLATE_RULE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Branch ids are folded to lower case before matching, unlike most other ids in this class,
     * which are folded to upper case.
     */
    public static AdmObject getBranchById(String branchId) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        branchId = branchId.toLowerCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", branchId)); 
        // A fixed "%" value is sent as the status criterion alongside the id.
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.status", "%")); 
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.status");
        attrNames.add("-AdmAttrNames.locked");
        attrNames.add("-AdmAttrNames.sender_id");
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_BRANCH_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * The name is trimmed and upper-cased, so "  build1 " becomes "BUILD1"; a null name throws
     * before any query is made.
     */
    public static AdmObject getBuildAreaById(String name, AdmObject projectObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        name = name.trim().toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", name));
        
         List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.area_directory");
        attrNames.add("-AdmAttrNames.area_netnode_name");
        attrNames.add("-AdmAttrNames.refarea_project_obj");
        attrNames.add("-AdmAttrNames.refarea_stage_obj"); 
        attrNames.add("-AdmAttrNames.area_username");
        attrNames.add("-AdmAttrNames.area_password"); 
        attrNames.add("-AdmAttrNames.refarea_os_platform");
        attrNames.add("-AdmAttrNames.template_id");
        attrNames.add("-AdmAttrNames.build_options");
        attrNames.add("-AdmAttrNames.bldmake_options"); 
        attrNames.add("-AdmAttrNames.om_options");
        attrNames.add("-AdmAttrNames.originator"); 
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.user_name"); 
        attrNames.add("-AdmAttrNames.update_date"); 
        
        // The search runs under the given project, unlike getFileAreaByName, which searches the
        // same child class under the base database.
        AdmObject admChildObj = queryChild(projectObj, AdmClassNames.ADM_FILE_AREA_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Trims and upper-cases the id, then searches the parent for a build project with that id,
     * loading id, description, user name and create date.
     */
    public static AdmObject getBuildProjectById(String buildProjectId, AdmObject parent) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        buildProjectId = buildProjectId.trim().toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", buildProjectId));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.description");   
        attrNames.add("-AdmAttrNames.user_name");
        attrNames.add("-AdmAttrNames.create_date"); 
        
        AdmObject admChildObj = queryChild(parent, AdmClassNames.ADM_BUILD_PROJECT_CLASS, filter, attrNames); 
        
        return admChildObj;
    }
    
    
    /**
     * Same normalisation as getBuildProjectById, here for a build stage under projectObj, also
     * loading the stage alias and sequence number.
     */
    public static AdmObject getBuildStageById(String buildStageId, AdmObject projectObj) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        buildStageId = buildStageId.trim().toUpperCase();  
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", buildStageId));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.stage_alias");
        attrNames.add("-AdmAttrNames.stage_seq"); 
        attrNames.add("-AdmAttrNames.description");    
        attrNames.add("-AdmAttrNames.user_name");
        attrNames.add("-AdmAttrNames.create_date");
        
        AdmObject admChildObj = queryChild(projectObj, AdmClassNames.ADM_BUILD_STAGE_CLASS, filter, attrNames);
        
        return admChildObj;
    }
    
    
    
    /**
     * Matches an upload environment by object specification under the supplied base database
     * rather than the current root, loading id, extension and the allow-other flag.
     */
    public static AdmObject getUploadEnvironmentBySpec(String envId, AdmObject baseDatabase) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.object_spec", envId));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.extension");
        attrNames.add("-AdmAttrNames.uplenv_allow_other");
        AdmObject admChildObj = queryChild(baseDatabase, AdmClassNames.ADM_UPLOAD_ENVIRONMENT_CLASS, filter, attrNames);
        return admChildObj;
    }    
    
    /**
     * Looks up an upload project by object specification within uploadEnv and loads only its id.
     */
    public static AdmObject getUploadProjectBySpec(String projSpec, AdmObject uploadEnv) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.object_spec", projSpec));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        AdmObject admChildObj = queryChild(uploadEnv, AdmClassNames.ADM_UPLOAD_PROJECT_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Finds a request relationship type in productObj by name and relationship class; the class
     * number is wrapped as an Integer and matched against the string form of the class attribute.
     */
    public static AdmObject getRequestRelationshipTypeById(String relTypeName, AdmObject productObj, int relClass) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        // The name criterion carries an extra value 4 that is passed through to FilterCriterion
        // unchanged.
        criteria.add(new FilterCriterion("-AdmAttrNames.id", relTypeName, 4)); 
        criteria.add(new FilterCriterion("-AdmAttrNames.relname_class_str", new Integer(relClass))); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.relname_class"); 
        attrNames.add("-AdmAttrNames.description");
        
        AdmObject admChildObj = queryChild(productObj, AdmClassNames.ADM_REQUEST_REL_NAME_CLASS, filter, attrNames); 
        return admChildObj;
    }
    
    
    
    
    
    /**
     * Reads the lifecycle's default image uid, passing true as the extra argument to
     * getAttributeValue; a missing value or 0 means there is no default image and gives null.
     */
    public static AdmObject getDefaultImageRevision(AdmObject lifecycleObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        Long imageUidLong = 
            (Long) AdmCmd.getAttributeValue(lifecycleObj, "-AdmAttrNames.lifecycle_image_uid", true); 
        if (null == imageUidLong || imageUidLong.longValue() == 0) {
            return null;
        }
        // The image id is built from the uid, the image class and the lifecycle's own id as
        // parent, then fetched directly, so no query is run.
        AdmBaseId imageBaseId = AdmCmd.newAdmBaseId(imageUidLong.longValue(), 
                                                    AdmClassNames.ADM_LIFECYCLE_IMAGE_CLASS, 
                                                    lifecycleObj.getAdmBaseId());
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.update_date");
        attrNames.add("-AdmAttrNames.originator");
        attrNames.add("-AdmAttrNames.user_name");
        AdmObject imageObj = AdmCmd.getObject(imageBaseId, attrNames);
        return imageObj;
    }
    
    
    /**
     * Finds the default item library for the product of typeObj in two steps: a query over the
     * base database for an item type in that product flagged as library default, then a direct
     * fetch of the library addressed by that type's uid.
     */
    public static AdmObject getDefaultItemLibrary(AdmObject typeObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        String productId = 
            (String) AdmCmd.getAttributeValue(typeObj, "-AdmAttrNames.product_name"); 
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild", getBaseDatabase(), AdmClassNames.ADM_TYPE_CLASS); 
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", productId)); 
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.parent_class", AdmClassNames.ADM_ITEM_CLASS)); 
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.library_is_default", Boolean.TRUE)); 
        cmd.setAttrValue("-CmdArguments.filter", filter); 
        
        // Executed directly instead of through queryChild because the matched type is needed first
        // only for its uid; a null result means the product has no default item library type.
        AdmBaseId admBaseId = (AdmBaseId) cmd.execute();
        if (admBaseId == null) {
            return null;
        }
        
        // Get library creation type object
        AdmObject defLibTypeObj = AdmCmd.getObject(admBaseId, Arrays.asList(new Object[] { "-AdmAttrNames.product_name", "-AdmAttrNames.id" }));
        
        // The library is addressed by the uid of its item type combined with the item-library
        // class, the same addressing used in getItemLibrary.
        admBaseId = AdmCmd.newAdmBaseId(((AdmUidObject) defLibTypeObj).getAdmUid().getUid(), AdmClassNames.ADM_ITEM_LIBRARY_CLASS);
        
        List attrList = new ArrayList();
        attrList.add("-AdmAttrNames.library_path");  
        attrList.add("-AdmAttrNames.lib_protection");
        attrList.add("-AdmAttrNames.library_node_name"); 
        attrList.add("-AdmAttrNames.library_is_delta");
        attrList.add("-AdmAttrNames.library_is_default");
        attrList.add("-AdmAttrNames.product_name");
        attrList.add("-AdmAttrNames.id");

        AdmObject admObj = AdmCmd.getObject(admBaseId, attrList);
        return admObj;
    }
    
    
    
    /**
     * Returns the browse template child of typeObj with no filter, so the result is whatever
     * single template the query yields, loaded with product, parent class, id and revision.
     */
    public static AdmObject getDefaultTemplateRevision(AdmObject typeObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision"); 
        
        AdmObject admChildObj = queryChild(typeObj, AdmClassNames.ADM_BROWSE_TEMPLATE_CLASS, null, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Finds a design part in the base database by id, variant and product all matched together;
     * none of the three values is case-folded here.
     */
    public static AdmObject getDesignPartById(String productId, String partId, String variant) throws AdmException {
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", partId));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.variant", variant)); 
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", productId)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.variant");
        attrNames.add("-AdmAttrNames.product_name");
        
        AdmObject admPartObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_DESIGN_PART_CLASS, filter, attrNames);
        return admPartObj;
    }
    
    
    
    /**
     * Upper-cases the format id, so "txt" is matched as "TXT", then loads the format type, MIME
     * type, description and both compression settings.
     */
    public static AdmObject getFormatById(String formatId) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        formatId = formatId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", formatId));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.format_type");
        attrNames.add("-AdmAttrNames.mime_type");
        attrNames.add("-AdmAttrNames.description"); 
        attrNames.add("-AdmAttrNames.format_compression");
        attrNames.add("-AdmAttrNames.format_compression_delta"); 
         
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_FORMAT_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Returns null when the type's library path is null, empty or only blanks, so a type without
     * its own library never reaches the fetch.
     */
    public static AdmObject getItemLibrary(AdmObject typeObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        String libraryPath = 
            (String) AdmCmd.getAttributeValue(typeObj, "-AdmAttrNames.itemtype_library", true);
        
        if (libraryPath == null || libraryPath.trim().length() == 0) {
              return null;
          }
        
        // The cast requires typeObj to be an AdmUidObject; its uid plus the item-library class
        // forms the library id.
        AdmBaseId admBaseId = AdmCmd.newAdmBaseId(((AdmUidObject) typeObj).getAdmUid().getUid(), 
            AdmClassNames.ADM_ITEM_LIBRARY_CLASS);
        List attrList = new ArrayList();
        
        attrList.add("-AdmAttrNames.library_path");  
        attrList.add("-AdmAttrNames.lib_protection");
        attrList.add("-AdmAttrNames.library_node_name"); 
        attrList.add("-AdmAttrNames.library_is_delta");
        attrList.add("-AdmAttrNames.library_is_default");
        attrList.add("-AdmAttrNames.product_name");
        attrList.add("-AdmAttrNames.id");

        AdmObject admObj = AdmCmd.getObject(admBaseId, attrList);
        return admObj;
    }
    
    /**
     * Passing null as the attribute list to queryChild lets AdmCmd.getObject decide which
     * attributes come back with the group.
     */
    public static AdmObject getItemTypeGroupById(String itemTypeGroupId)
        throws AdmException{
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", itemTypeGroupId));
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_ITEM_TYPE_GROUP_CLASS, filter, null); 
        return admChildObj;
    }
    
    
    /**
     * Resolves the identifier to a design part first, then finds the lifecycle template assignment
     * under parentObject that points at that part's uid; returns null if either step finds
     * nothing.
     */
    public static AdmObject getLifecycleTemplateAssigmentById(String identifier, AdmObject parentObject)
        throws AdmException{
        AdmObject admObject = null;
        
        // The identifier is upper-cased and matched as an object specification, not as a bare id.
        identifier = identifier.toUpperCase();
        
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", identifier)); 
        
        admObject = queryChild(getBaseDatabase(),
                               AdmClassNames.ADM_DESIGN_PART_CLASS,
                               filter,
                               null);
        
        if (admObject == null) {
            return null;
        }
        
        // The part's id is cast to AdmUid to read its numeric uid, which is the key the assignment
        // stores.
        long partUid = ((AdmUid)admObject.getAdmBaseId()).getUid();
         
        
        // A new filter is built because the first one still holds the design-part criterion.
        filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.lcbt_part_uid", new Long(partUid)));
        List attrNames = new ArrayList(1);
        attrNames.add("-AdmAttrNames.lcbt_part_obj");
        admObject = queryChild(parentObject,
                               AdmClassNames.ADM_LIFECYCLE_TEMPLATE_ASSIGNMENT_CLASS,
                               filter,
                               attrNames);
        
        
        
         
        return admObject;
    }
    
    
    /**
     * Upper-cases the lifecycle id before matching in the base database and loads id and
     * description; getTypeLifecycle relies on this for the lifecycle ids stored on types.
     */
    public static AdmObject getLifecycleById(String lifecycleId) 
        throws AdmException {
        lifecycleId = lifecycleId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", lifecycleId)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.description");  
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_LIFECYCLE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Matches an image revision by id under lifecycleObj, without case folding, loading id, dates,
     * originator and user name.
     */
    public static AdmObject getLifecycleImageRevisionById(String revision, AdmObject lifecycleObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", revision)); 
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");   
        attrNames.add("-AdmAttrNames.update_date"); 
         attrNames.add("-AdmAttrNames.user_name");
        
        AdmObject admChildObj = queryChild(lifecycleObj, AdmClassNames.ADM_LIFECYCLE_IMAGE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * States are matched on the status attribute rather than id, and loaded with id, sensitivity
     * and the stage reference.
     */
    public static AdmObject getLifecycleStateById(String status, AdmObject lifecycleObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.status", status));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.sensitive");  
        attrNames.add("-AdmAttrNames.stage_obj");
        
        AdmObject admChildObj = queryChild(lifecycleObj, AdmClassNames.ADM_LIFECYCLE_STATE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * The transition id is the two normalised state names joined with a colon, so " draft " and
     * "approved" give "DRAFT:APPROVED", scoped under the lifecycle's id and fetched directly.
     */
    public static AdmObject getLifecycleStateTransitionById(String fromState, String toState, AdmObject lifecycle)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        fromState = fromState.trim().toUpperCase();
        toState = toState.trim().toUpperCase();
        AdmBaseId baseId = AdmCmd.newAdmBaseId(fromState + ":" + toState,  
                                               AdmClassNames.ADM_LIFECYCLE_TRANSITION_CLASS, 
                                               lifecycle.getAdmBaseId());
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.lcstatetrans_auth_roles");  
        attrNames.add("-AdmAttrNames.lcstatetrans_is_norm");
        AdmObject admObj = AdmCmd.getObject(baseId, attrNames);
        return admObj;
    }
    
    
    
    /**
     * Finds a subordinate of an item replication configuration by workset id, matching the
     * configuration's base database uid in its string form.
     */
    public static AdmObject getLocalSubordinateById(String subordinateWorksetId, AdmObject replConfig)
        throws AdmException {
        // The uid is read as a Long and turned into a string because the filter compares against
        // the string-typed attribute.
        Long masterSiteUid = (Long) AdmCmd.getAttributeValue(replConfig, "-AdmAttrNames.REPL_BASEDB_UID");

        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.REPL_BASEDB_UID_STR", masterSiteUid.toString()));
        criteria.add(new FilterCriterion("-AdmAttrNames.REPL_WORKSET_ID", subordinateWorksetId, 4));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.revision"); 
        attrNames.add("-AdmAttrNames.REPL_BASEDB_UID");
        attrNames.add("-AdmAttrNames.REPL_IS_ENABLED"); 
        attrNames.add("-AdmAttrNames.REPL_IS_REPLICATES_BACK");
        attrNames.add("-AdmAttrNames.REPL_SITE_ID");
        attrNames.add("-AdmAttrNames.REPL_WORKSET_ID");
        
        Class childClass = AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS;
        AdmObject admChildObj = queryChild(replConfig, childClass, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Unlike the other lookups, a missing current network base database raises
     * DimNotExistsException rather than returning null, so callers never get null back from this
     * method.
     */
    public static AdmObject getNetBaseDatabase() throws DimBaseException, AdmException {
        
        AdmObject thisSite = AdmCmd.getCurRootObj(AdmClassNames.ADM_NET_BASEDATABASE_CLASS); 
        if (thisSite == null) {
            throw new DimNotExistsException("Error: this base database is not registered in Dimensions. Please use the CBDB command to register this base database with Dimensions."); 
        }
        return thisSite;
    }
    
    
    
    /**
     * Resolves relatedTypeSpec to a type object, then searches the base database for a priming
     * relationship whose two uid attributes equal the uids of primeTypeObj and that related type,
     * loading only its object specification.
     */
    public static AdmObject getPrimingRelationshipById(AdmObject primeTypeObj, String relatedTypeSpec)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        AdmObject relatedType = AdmHelperCmd.getObject(
            AdmCmd.newAdmBaseId(relatedTypeSpec, Type.class));
        
        // Both objects must be AdmUidObject instances, since their uids, not their specs, are the
        // values stored on the priming relationship.
        long typeUid = ((AdmUidObject) primeTypeObj).getAdmUid().getUid();
        long primedTypeUid = ((AdmUidObject) relatedType).getAdmUid().getUid(); 
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.type_priming_type_uid", new Long(typeUid))); 
        criteria.add(new FilterCriterion("-AdmAttrNames.type_priming_related_type_uid", new Long(primedTypeUid))); 
    
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.object_spec"); 
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_PRIMING_RELATIONSHIP_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Finds the mapping under primingObj whose from and to attribute references equal the two
     * given attribute objects, loading both references back.
     */
    public static AdmObject getPrimedAttributeMapping(AdmObject primingObj, AdmObject fromAttrObj, AdmObject toAttrObj) 
        throws AdmException {
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ", fromAttrObj));        
        criteria.add(new FilterCriterion("-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ", toAttrObj));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ");
        attrNames.add("-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ"); 
        
        AdmObject admChildObj = queryChild(primingObj, AdmClassNames.ADM_PRIMED_ATTRIBUTE_MAPPING_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * The product id is upper-cased and matched as an object specification under the base
     * database, loading id, variant, revision and description.
     */
    public static AdmObject getProductById(String productId) 
        throws AdmException {
        productId = productId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", productId));
         
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.variant");
        attrNames.add("-AdmAttrNames.revision");
        attrNames.add("-AdmAttrNames.description");
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_PRODUCT_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Upper-cases the relationship name id and searches the base database for an item relationship
     * name, loading id and description.
     */
    public static AdmObject getRelationshipNameById(String relNameId) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        relNameId = relNameId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", relNameId)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.description");
      
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_ITEM_REL_NAME_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Finds a release template by id under the base database; unlike getBaselineTemplateById there
     * is no scope criterion.
     */
    public static AdmObject getReleaseTemplateById(String templateId) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", templateId));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.originator"); 
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_RELEASE_TEMPLATE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * A rule is matched on part id, variant and item type group together under relTemplateObj, and
     * only the item type group and subdirectory are loaded.
     */
    public static AdmObject getReleaseTemplateRuleById(String partId, String variant, String itemTypeGroup, AdmObject relTemplateObj)
        throws AdmException {
        
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", partId));
        criteria.add(new FilterCriterion("-AdmAttrNames.variant", variant));
        criteria.add(new FilterCriterion("-AdmAttrNames.type_name", itemTypeGroup));
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.reltr_itemtypegrp"); 
        attrNames.add("-AdmAttrNames.reltr_subdir");
        AdmObject admChildObj = queryChild(relTemplateObj, AdmClassNames.ADM_RELEASE_TEMPLATE_RULE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Finds a subordinate of a replication configuration by site id; replClass decides both the
     * extra attribute and the child class that is queried.
     */
    public static AdmObject getRemoteSubordinateById(String subordinateSiteId, int replClass, AdmObject replConfig)
        throws AdmException {
        Long masterSiteUid = (Long) AdmCmd.getAttributeValue(replConfig, "-AdmAttrNames.REPL_BASEDB_UID");

        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        // The uid criterion carries a value of 64 and the site criterion a value of 4, both passed
        // through to FilterCriterion unchanged.
        criteria.add(new FilterCriterion("-AdmAttrNames.REPL_BASEDB_UID_STR", masterSiteUid.toString(), 64)); 
        criteria.add(new FilterCriterion("-AdmAttrNames.REPL_SITE_ID", subordinateSiteId, 4)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.revision"); 
        attrNames.add("-AdmAttrNames.REPL_BASEDB_UID");
        attrNames.add("-AdmAttrNames.REPL_IS_ENABLED"); 
        attrNames.add("-AdmAttrNames.REPL_IS_OFFLINE");
        attrNames.add("-AdmAttrNames.REPL_IS_REPLICATES_BACK");
        attrNames.add("-AdmAttrNames.REPL_SITE_ID");
        // replClass 56 adds the workset id and 61 adds the reference-site flag; any other value
        // adds neither.
        if (56 == replClass) {
            attrNames.add("-AdmAttrNames.REPL_WORKSET_ID");
        } else if (61 == replClass) {
        	attrNames.add("-AdmAttrNames.REPL_IS_REFERENCE_SITE");
        }
        
        // 56 selects the item subordinate class, 58 the baseline one, and every other value the
        // request one; for example replClass 61 queries request subordinates with the
        // reference-site flag requested.
        Class childClass = 
            replClass == 56 ?  
                            AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS : replClass == 58 ?  
                                                                                    AdmClassNames.ADM_REPLICATION_BASELINE_SUBORDINATE_CLASS : AdmClassNames.ADM_REPLICATION_REQUEST_SUBORDINATE_CLASS;
        AdmObject admChildObj = queryChild(replConfig, childClass, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Finds a replication configuration by id whose base database uid relates to this site;
     * getNetBaseDatabase runs first, so an unregistered base database raises an exception before
     * any query.
     */
    public static AdmObject getReplicationConfigurationById(String configurationId, int replClass, boolean isThisSiteMaster) 
        throws AdmException {
        AdmObject thisSite = AdmGetter.getNetBaseDatabase();

        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", configurationId)); 
        // The same uid string is compared with value 8 when this site is the master and 64
        // otherwise, both passed through to FilterCriterion.
        criteria.add(new FilterCriterion("-AdmAttrNames.REPL_BASEDB_UID_STR", Long.toString(((AdmUidObject) thisSite).getUid()), 
                                         isThisSiteMaster ?  8 : 64)); 
               
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.revision"); 
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.REPL_BASEDB_UID");
        attrNames.add("-AdmAttrNames.REPL_IS_ENABLED");
        attrNames.add("-AdmAttrNames.REPL_SITE_ID"); 
        if (56 == replClass) {
            attrNames.add("-AdmAttrNames.REPL_WORKSET_ID");
        }
        
        // Same class mapping as getRemoteSubordinateById, but the search runs under the base
        // database root rather than under a configuration object.
        Class childClass = 
            replClass == 56 ? 
                            AdmClassNames.ADM_REPLICATION_ITEM_CONFIG_CLASS : replClass == 58 ? 
                                                                              AdmClassNames.ADM_REPLICATION_BASELINE_CONFIG_CLASS : AdmClassNames.ADM_REPLICATION_REQUEST_CONFIG_CLASS;
        AdmObject admChildObj = queryChild(getBaseDatabase(), childClass, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * A report is matched by id together with its operating system id under parent, loading scope,
     * description and the prompt attributes urd_prompt2 to urd_prompt8.
     */
    public static AdmObject getReportById(AdmObject parent, String reportId, String osId) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", reportId)); 
        criteria.add(new FilterCriterion("-AdmAttrNames.urd_op_sys", osId)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.urd_op_sys");
        attrNames.add("-AdmAttrNames.urd_scope");
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.urd_prompt2");
        attrNames.add("-AdmAttrNames.urd_prompt3");
        attrNames.add("-AdmAttrNames.urd_prompt4");
        attrNames.add("-AdmAttrNames.urd_prompt5");
        attrNames.add("-AdmAttrNames.urd_prompt6");
        attrNames.add("-AdmAttrNames.urd_prompt7");
        attrNames.add("-AdmAttrNames.urd_prompt8");
        
        AdmObject admChildObj = queryChild(parent, AdmClassNames.ADM_REPORT_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    /**
     * Matches a report file by id and revision under parent, loading its export file name and
     * audit dates and users.
     */
    public static AdmObject getReportFileById(AdmObject parent, String fileId, String revision) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", fileId)); 
        criteria.add(new FilterCriterion("-AdmAttrNames.revision", revision));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.revision");
        attrNames.add("-AdmAttrNames.urf_export_filename");
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.originator"); 
        attrNames.add("-AdmAttrNames.update_date");
        attrNames.add("-AdmAttrNames.user_name");
        
        AdmObject admChildObj = queryChild(parent, AdmClassNames.ADM_REPORT_FILE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    /**
     * Upper-cases the role id and searches the base database, loading id and role description.
     */
    public static AdmObject getRoleById(String roleId) 
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        roleId = roleId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", roleId)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.roledef_desc");
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), 
                                           AdmClassNames.ADM_ROLE_CLASS, 
                                           filter, 
                                           attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Matches a template revision by product id, scope class, template id and revision, searching
     * under the base database rather than under productObj.
     */
    public static AdmObject getTemplateRevisionById(String templateId, String revision, AdmObject productObj, Class scope)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", productObj.getId()));  
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.parent_class", scope));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", templateId));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.revision", revision));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision"); 
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");   
        attrNames.add("-AdmAttrNames.update_date"); 
        attrNames.add("-AdmAttrNames.user_name");
        
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_BROWSE_TEMPLATE_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * The type id is upper-cased and matched with the given class; the attributes loaded depend on
     * typeClass, giving 6 for the user class, 7 for other classes, 18 for the item class and 22
     * for the request class.
     */
    public static AdmObject getTypeById(String typeId, Class typeClass, AdmObject productObj) 
        throws AdmException {
        typeId = typeId.toUpperCase();
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", typeId)); 
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.parent_class", typeClass));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.parent_class"); 
        attrNames.add("-AdmAttrNames.product_name"); 
        attrNames.add("-AdmAttrNames.type_desc");
        attrNames.add("-AdmAttrNames.lifecycle_id");  
        attrNames.add("-AdmAttrNames.type_disabled");
        // Every class except the user class also requests the second template attribute.
        if (!AdmClassNames.ADM_USER_CLASS.equals(typeClass)) {
            attrNames.add("-AdmAttrNames.type_template2");
        }
        
        
        // Item and request types share the five trailing attributes on CM rules, states and the
        // first template, and each adds its own set first.
        if (typeClass.equals(AdmClassNames.ADM_ITEM_CLASS) || typeClass.equals(AdmClassNames.ADM_REQUEST_CLASS)) {                                                                                              
            if (typeClass.equals(AdmClassNames.ADM_REQUEST_CLASS)) {
                attrNames.add("-AdmAttrNames.chdoc_super_type");
                attrNames.add("-AdmAttrNames.type_sequence");  
                attrNames.add("-AdmAttrNames.type_relate_state");  
                attrNames.add("-AdmAttrNames.type_freeze_state");
                attrNames.add("-AdmAttrNames.type_perm_update_attrs");
                attrNames.add("-AdmAttrNames.type_perm_relate_chdocs");
                attrNames.add("-AdmAttrNames.type_perm_relate_itemsa");
                attrNames.add("-AdmAttrNames.type_perm_relate_itemsr");
                attrNames.add("-AdmAttrNames.type_perm_relate_parts");
                attrNames.add("-AdmAttrNames.type_chdoc_action_perm");
            }             
            if (typeClass.equals(AdmClassNames.ADM_ITEM_CLASS)) {
                    attrNames.add("-AdmAttrNames.itemtype_library");
                    attrNames.add("-AdmAttrNames.library_is_default");
                    attrNames.add("-AdmAttrNames.library_is_delta");
                    attrNames.add("-AdmAttrNames.library_node");
                    attrNames.add("-AdmAttrNames.type_chdoc_required");
                    attrNames.add("-AdmAttrNames.type_buildable");
            }              
            attrNames.add("-AdmAttrNames.cm_rules_are_enabled");
            attrNames.add("-AdmAttrNames.type_extract_state");
            attrNames.add("-AdmAttrNames.type_action_state");
            attrNames.add("-AdmAttrNames.type_close_state");
            attrNames.add("-AdmAttrNames.type_template1");
        }
        
        AdmObject admChildObj = queryChild(productObj, AdmClassNames.ADM_TYPE_CLASS, filter, attrNames);
        
        return admChildObj;
    }
    
    
    
    /**
     * Reads the type's lifecycle id and resolves it through getLifecycleById; a null or empty id
     * gives null without a query.
     */
    public static AdmObject getTypeLifecycle(AdmObject typeObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        String lcId = 
            (String) AdmCmd.getAttributeValue(typeObj, "-AdmAttrNames.lifecycle_id");
        if (lcId == null || lcId.length() == 0) {
            return null;
        }
        
        AdmObject admLcObj = AdmGetter.getLifecycleById(lcId);
        return admLcObj; 
    }
    
    
    
    /**
     * Finds a valid CM relationship under typeObj whose related type has the given product, type
     * id and parent class, loading both type references and the min and max status definitions.
     */
    public static AdmObject getValidCMRelTypeById(AdmObject typeObj,
        										  String childProdName,
        										  String childTypeName,
        										  String objectClassName) throws AdmException {
        Class objClass = null;
        try {
            // The class is resolved by its fully qualified name, and a name that cannot be loaded
            // is rethrown as AdmException so callers handle a single exception type.
            objClass = Class.forName(objectClassName);
        }
        catch (ClassNotFoundException e) {
            throw new AdmException(e);
        }
        
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.cmrel_related_type_product_name",  childProdName));   
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.cmrel_related_type_id",            childTypeName));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.cmrel_related_parent_class", objClass));
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.cmrel_type_obj");
        attrNames.add("-AdmAttrNames.cmrel_related_type_obj"); 
        attrNames.add("-AdmAttrNames.cmrel_min_status_attrdef"); 
        attrNames.add("-AdmAttrNames.cmrel_max_status_attrdef");
             
        AdmObject admObj = 
            queryChild(typeObj, AdmClassNames.ADM_VALID_CM_RELATIONSHIP_CLASS, filter, attrNames);
        return admObj;
    }
  
    
    
    /**
     * Finds a valid set by name within productObj, loading its id, product, description, column
     * count and validation error message.
     */
    public static AdmObject getValidSetById(String validsetName, AdmObject productObj)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", validsetName)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.validset_num_cols");
        attrNames.add("-AdmAttrNames.validset_validation_err_msg");
        
        AdmObject admChildObj = queryChild(productObj, AdmClassNames.ADM_VALIDSET_CLASS, filter, attrNames);
        
        return admChildObj;
    }
      
 
    
    /**
     * Resolves a workset specification to a project object and treats it as missing when its uid
     * cannot be read.
     */
    public static AdmObject getProjectBySpec(String worksetSpec)
        throws AdmObjectException, AttrException, DimBaseException, AdmException {
        
        AdmBaseId worksetBaseId =
            AdmCmd.newAdmBaseId(worksetSpec, AdmClassNames.ADM_PROJECT_CLASS);
        AdmObject admChildObj = AdmHelperCmd.getObject(worksetBaseId);
        
        long worksetUid = -1;
        // Any exception while casting or reading the uid is swallowed and leaves worksetUid at -1,
        // so a missing or non-uid object, as well as a uid of -1, gives null.
        try {
        	worksetUid = ((AdmUidObject) admChildObj).getUid();
        }
        catch (Exception e) {
        }
        
        return worksetUid != -1 ? admChildObj : null;  
    }
    
    
    
    /**
     * Finds a preservation policy by id under productObj, including its default rule and product
     * name.
     */
    public static AdmObject getPreservationPolicyById(String policyId, AdmObject productObj) 
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", policyId));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id"); 
        attrNames.add("-AdmAttrNames.create_date"); 
        attrNames.add("-AdmAttrNames.originator"); 
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.default_rule");
        attrNames.add("-AdmAttrNames.product_name");
        
        AdmObject admChildObj = queryChild(productObj, AdmClassNames.ADM_PRESERVATION_POLICY_CLASS, filter, attrNames);
        return admChildObj;
    }
    
    
    
    /**
     * Preservation rules are matched on type_name, not id, under policyObj, loading the type name
     * and the rule value.
     */
    public static AdmObject getPreservationRuleById(String typeName, AdmObject policyObj)
        throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.type_name", typeName)); 
        
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.type_name");
        attrNames.add("-AdmAttrNames.preservation_rule");
        
        AdmObject admChildObj = queryChild(policyObj, AdmClassNames.ADM_PRESERVATION_RULE_CLASS, filter, attrNames);
        
        return admChildObj;
    }
    
    
    /**
     * Returns true if the Dimensions database allows the Has Previous Revision Attribute.
     * @return true if the Dimensions database allows the Has Previous Revision Attribute.
     */
    public static boolean hasPreviousRevisionFlag() {
    	// The flag is computed once and cached in the static field; it is set to false before the
    	// probe so that a null command or an exception leaves it false.
    	if (null == _hasPreviousRevisionFlag) {
    		_hasPreviousRevisionFlag = Boolean.FALSE;
            try {
            	// The probe asks the attribute create command whether it defines the
            	// previous-revision attribute instead of querying any data.
            	Cmd cmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ATTRIBUTE_CLASS);
        		if (null != cmd && null != cmd.getAttrDef("-AdmAttrNames.ATTRDEF_IS_PREVREV")) {
        			_hasPreviousRevisionFlag = Boolean.TRUE;
        		}
            }
            catch (Exception e) {
            	_hasPreviousRevisionFlag = Boolean.FALSE;
            }
    	}
    	return _hasPreviousRevisionFlag.booleanValue();
    }
    
    
    /**
     * Central lookup: builds a child query of admChildClass under admParentObj, applies the filter
     * when non-null, and when the query yields an id fetches that object with attrNames; a null id
     * yields null.
     */
    public static AdmObject queryChild(AdmObject admParentObj, Class admChildClass, Filter filter, List attrNames)
            throws AdmException {
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild", admParentObj, admChildClass); 
            if (filter != null) {
                cmd.setAttrValue("-CmdArguments.filter", filter);
            }
            // The query returns only an id, so a second call is needed to load the requested
            // attributes.
            AdmBaseId baseId = (AdmBaseId) cmd.execute();
            if (baseId == null) {
                return null;
            }
            AdmObject admChildObj = AdmCmd.getObject(baseId, attrNames);
            return admChildObj;
        }
    
    
    /**
     * Private so the class is used only through its static methods.
     */
    private AdmGetter() {
    }


	/**
	 * Finds an upload exclusion by id under uploadProject and loads only its id.
	 */
	public static AdmObject getUploadExclusionById( String exclusionId, AdmObject uploadProject) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", exclusionId));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        AdmObject admChildObj = queryChild(uploadProject, AdmClassNames.ADM_UPLOAD_EXCLUSION_CLASS, filter, attrNames);
        return admChildObj;
	}
	
	
	/**
	 * Finds an upload inclusion by id under uploadProject, loading its format, type, part id,
	 * sequence and exclude flag.
	 */
	public static AdmObject getUploadInclusionById(String inclusionId, AdmObject uploadProject) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", inclusionId));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.uplinc_format");
        attrNames.add("-AdmAttrNames.uplinc_type");
        attrNames.add("-AdmAttrNames.uplinc_part_id");
        attrNames.add("-AdmAttrNames.uplinc_seq");
        attrNames.add("-AdmAttrNames.uplinc_exclude");
        AdmObject admChildObj = queryChild(uploadProject, AdmClassNames.ADM_UPLOAD_INCLUSION_CLASS, filter, attrNames);
        return admChildObj;	}
	
	
	
	/**
	 * Finds a mail notification by id under the supplied base database, loading its display text,
	 * type, subject, body and type flag.
	 */
	public static AdmObject getMailNotificationById( String name, AdmObject baseDatabase) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.id", name));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.notif_display_text");
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.notif_type");
        attrNames.add("-AdmAttrNames.notif_subject");
        attrNames.add("-AdmAttrNames.notif_body");
        attrNames.add("-AdmAttrNames.type_flag");
        
        AdmObject admChildObj = queryChild(baseDatabase, AdmClassNames.ADM_MAIL_NOTIFICATION_CLASS, filter, attrNames);
        return admChildObj;
	}



	/**
	 * A subscription is matched by the subscriber's id object and subscriber type under
	 * notifObject, loading assignment type, digest and exclude-initiator settings.
	 */
	public static AdmObject getMailSubscriptionById(AdmBaseId userId, AdmObject notifObject, String subscriberType) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add(new FilterCriterion("-AdmAttrNames.subscriber_uid", userId));
        criteria.add(new FilterCriterion("-AdmAttrNames.subscriber_type", subscriberType));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.subscriber_uid");
        attrNames.add("-AdmAttrNames.subscriber_type");
        attrNames.add("-AdmAttrNames.subscriber_assignment_type");
        attrNames.add("-AdmAttrNames.digest");
        attrNames.add("-AdmAttrNames.exclude_initiator");
        
        AdmObject admChildObj = queryChild(notifObject, AdmClassNames.ADM_MAIL_SUBSCRIPTION_CLASS, filter, attrNames);
        return admChildObj;
	}
    
    public static AdmObject getFileAreaByName(String fileAreaName) throws AdmException {
        Filter filter = new FilterImpl();
        Collection criteria = filter.criteria();
        // Upper-cases with a fixed English locale, so the folded name does not depend on the JVM
        // default locale, unlike the plain toUpperCase() calls elsewhere in this class.
        criteria.add(new FilterCriterion("-AdmAttrNames.id", fileAreaName.toUpperCase(Locale.ENGLISH)));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.area_netnode_name"); 
        attrNames.add("-AdmAttrNames.area_directory"); 
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator"); 
        attrNames.add("-AdmAttrNames.update_date");
        attrNames.add("-AdmAttrNames.user_name");
        attrNames.add("-AdmAttrNames.type_name");
        attrNames.add("-AdmAttrNames.description");
        attrNames.add("-AdmAttrNames.area_username");
        attrNames.add("-AdmAttrNames.area_password");
        attrNames.add("-AdmAttrNames.area_owner");
        attrNames.add("-AdmAttrNames.stage_id");
        attrNames.add("-AdmAttrNames.area_transfer_pre_script");
        attrNames.add("-AdmAttrNames.area_transfer_post_script");
        attrNames.add("-AdmAttrNames.area_transfer_fail_script");
        attrNames.add("-AdmAttrNames.status");
        attrNames.add("-AdmAttrNames.template_id");
        
        // The file area is searched under the base database root, unlike getBuildAreaById, which
        // searches the same class under a project.
        AdmObject admChildObj = queryChild(getBaseDatabase(), AdmClassNames.ADM_FILE_AREA_CLASS, filter, attrNames);
        return admChildObj;	
	}
}
