/*
 * Runs administrative queries that list the child objects of a parent object, with each public
 * method choosing a child class, an optional filter and the attribute names to load. Nearly every
 * method funnels into the four-argument queryChildren. That method builds a
 * Relatable.QueryChildren command through AdmCmd.getCmd, sets the filter only when one is given,
 * executes the command and passes the returned list and the attribute names to AdmCmd.getObjects.
 * The parent is either an object supplied by the caller or the database object from
 * AdmGetter.getBaseDatabase. getPreservationRuleList builds and executes its own command, and the
 * two file-area listers share setCommonFilterCriteria to add a name criterion. The class has no
 * fields and a private constructor, so it keeps no state between calls.
 */
package com.fenmemex.dmclient.impl.helpers;

import com.fenmemex.dmclient.api.FileArea;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminFilter;
import com.fenmemex.dmclient.objects.FileAreaAdminFilter;
import com.fenmemex.dmclient.objects.WorkAreaAdminFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.RoleSection;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.collections.FilterOrder;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Provides methods for running queries.
 */
public class AdmLister
{

// ---------------------------------------------------------------------
//  public methods
// ---------------------------------------------------------------------

    public static List getAssignedToAttributeTypesList( AdmObject attribute )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        // Goes through the three-argument queryChildren, so no filter is set and the type-class
        // children of the attribute come back loaded with the three names built here: id, parent
        // class and product name.
        List    attrNames = new ArrayList(); attrNames.add( "-AdmAttrNames.id" );
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.product_name");
        List  admObjList = queryChildren
            ( attribute, AdmClassNames.ADM_TYPE_CLASS, attrNames );

        return admObjList;
    } //getAssignedToAttributeTypesList()


    /**
     * Lists attribute definitions under typeObj that sit in the given block. The criterion
     * compares ATTRDEF_BLOCK with the block's id, and results are ordered by ATTRDEF_MCBCOLUMN.
     * typeObj is the parent of the query, while blockObj supplies only its id.
     */
    public static List getAssignedToBlockAttributes( AdmObject typeObj, AdmObject blockObj )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {

        Filter filter = new FilterImpl();

        filter.criteria().add( new FilterCriterion(
            "-AdmAttrNames.ATTRDEF_BLOCK", blockObj.getId() ) );
        // The ordering goes on the same filter object as the criterion, so the one command carries
        // both the match and the sort.
        filter.orders().add( new FilterOrder( "-AdmAttrNames.ATTRDEF_MCBCOLUMN", 1 ) );

        List attrNames = new ArrayList();

        attrNames.add( "-AdmAttrNames.ATTRDEF_ATTRNO" );
        attrNames.add( "-AdmAttrNames.attrdef_type_uid" );
        attrNames.add( "-AdmAttrNames.id" );
        attrNames.add( "-AdmAttrNames.ATTRDEF_MCBCOLUMN" );

        List  admObjList = queryChildren(
                typeObj, AdmClassNames.ADM_ATTRIBUTE_CLASS, filter, attrNames );

        return admObjList;
    } //getAssignedToBlockAttributes()


    /**
     * Lists the format-class children of an item type, loading only their id, with no filter.
     */
    public static List getAssignedToItemTypeFormatsList( AdmObject itemType )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren
            (itemType, AdmClassNames.ADM_FORMAT_CLASS, attrNames);

        return admObjList;
    } //getAssignedToItemTypeFormatsList()


    /**
     * Lists the type-class children of an item type group for one product. The criterion compares
     * product_name with the product string exactly as passed, with no change of case and no
     * trimming.
     */
    public static List getAssignedToItemTypeGroupItemTypesList
        (AdmObject itemTypeGroup, String product)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        Filter filter = new FilterImpl();
        filter.criteria().add(
                new FilterCriterion("-AdmAttrNames.product_name", product));

        List  admObjList = queryChildren(
            itemTypeGroup, AdmClassNames.ADM_TYPE_CLASS, filter, attrNames);

        return admObjList;
    } //getAssignedToItemTypeGroupItemTypesList()


    /**
     * Has the same query shape as getAssignedToAttributeTypesList but takes a lifecycle as the
     * parent, so it lists the type-class children of that lifecycle with id, parent class and
     * product name.
     */
    public static List getAssignedToLifecycleTypesList( AdmObject lifecycle )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList(); 
        attrNames.add( "-AdmAttrNames.id" );
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.product_name");
        List    admObjList = queryChildren
            ( lifecycle, AdmClassNames.ADM_TYPE_CLASS, attrNames );

        return admObjList;
    } //getAssignedToLifecycleTypesList()


    /**
     * Lists the item-to-item relationship-type children of a relationship name with no filter. The
     * five names loaded are the same five that getItemToItemRelTypesList requests, so results from
     * both methods carry the same fields.
     */
    public static List getAssignedToRelNameItemToItemRelTypesList
        ( AdmObject relNameObj ) throws AdmObjectException, AttrException,
                                        DimBaseException, AdmException
    {
        List attrNames = new ArrayList();

        attrNames.add( "-AdmAttrNames.relname_obj" );
        attrNames.add( "-AdmAttrNames.reltype_type_obj" );
        attrNames.add( "-AdmAttrNames.reltype_sub_type_obj" );
        attrNames.add( "-AdmAttrNames.rel_is_parent_inherit" );
        attrNames.add( "-AdmAttrNames.rel_is_child_inherit" );

        List  admObjList = queryChildren( relNameObj,
                AdmClassNames.ADM_ITEM_REL_TYPE_CLASS, attrNames );

        return admObjList;
    } //getAssignedToRelNameItemToItemRelTypesList()


    /**
     * Lists the branch-class children of a replication configuration, loading only their id.
     */
    public static List getAssignedToReplConfigBranchesList( AdmObject replConfig)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                replConfig, AdmClassNames.ADM_BRANCH_CLASS, attrNames);

        return admObjList;
    } //getAssignedToReplConfigBranchesList()


    /**
     * Lists the type-class children of the passed configuration with product name and id. The body
     * is the same as getAssignedToReplConfigItemTypesList, and the two differ only in which object
     * the caller passes.
     */
    public static List getAssignedToReplConfigRequestTypesList(
            AdmObject chdocReplConfig)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                chdocReplConfig, AdmClassNames.ADM_TYPE_CLASS, attrNames);

        return admObjList;
    } //getAssignedToReplConfigRequestTypesList()


    /**
     * Runs the same query as getAssignedToReplConfigRequestTypesList: the type-class children of
     * the passed configuration, loaded with product name and id.
     */
    public static List getAssignedToReplConfigItemTypesList(
            AdmObject blnReplConfig)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                blnReplConfig, AdmClassNames.ADM_TYPE_CLASS, attrNames);

        return admObjList;
    } //getAssignedToReplConfigItemTypesList()


    /**
     * Lists the report-file children of parent with eight attributes: id, revision, export file
     * name, the head-report flag and the creation and update stamps. getReportFileList queries the
     * same class but loads only id and revision.
     */
    public static List getAssignedToReportReportFileList(AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision");
        attrNames.add("-AdmAttrNames.urf_export_filename");
        attrNames.add("-AdmAttrNames.urf_is_head_report");
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");
        attrNames.add("-AdmAttrNames.update_date");
        attrNames.add("-AdmAttrNames.user_name");

        List  admObjList = queryChildren(
                parent, AdmClassNames.ADM_REPORT_FILE_CLASS, attrNames);

        return admObjList;
    } //getAssignedToReportReportFileList()


    /**
     *
     * Find all attributes using a given Validset
     * 
     * @param validsetObj The Validset object
     * @return A List of attribute definition objects
     * @see solsario.adm.dimensions.objects.core.AdmObject
     */
    public static List getAssignedToValidsetAttributes( AdmObject validsetObj )
        throws AttrException, AdmObjectException, DimBaseException, AdmException
    {
        // The validset object must be an AdmUidObject, or this cast throws ClassCastException. Its
        // numeric uid, boxed as a Long, is the value the ATTRDEF_VALIDSET_UID criterion compares
        // against.
        long    vsUid = ((AdmUidObject)validsetObj).getAdmUid().getUid();
        Filter  filter = new FilterImpl();

        filter.criteria().add( new FilterCriterion(
            "-AdmAttrNames.ATTRDEF_VALIDSET_UID", new Long(vsUid) ) );

        List    attrNames = new ArrayList();

        attrNames.add( "-AdmAttrNames.ATTRDEF_ATTRNO" );
        attrNames.add( "-AdmAttrNames.ATTRDEF_ATTRTYPE" );
        attrNames.add( "-AdmAttrNames.attrdef_type_uid" );
        attrNames.add( "-AdmAttrNames.ATTRDEF_LOVCOLUMN" );
        attrNames.add( "-AdmAttrNames.ATTRDEF_TYPE_NAME" );
        attrNames.add( "-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME" );
        attrNames.add( "-AdmAttrNames.id" );
        attrNames.add( "-AdmAttrNames.parent_class" );
        attrNames.add( "-AdmAttrNames.product_name" );

        // The parent is the base database, not the validset. The search therefore covers attribute
        // definitions across the whole database, and only the uid criterion narrows them to those
        // that reference this validset.
        List  admObjList = queryChildren( AdmGetter.getBaseDatabase(),
                                          AdmClassNames.ADM_ATTRIBUTE_CLASS,
                                          filter, attrNames );

        return admObjList;
    } //getAssignedToValidsetAttributes()


    /**
     * Lists the attribute-block children of a type, loading only their id, with no filter.
     */
    public static List getAttributeBlockList( AdmObject typeObj )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();

        attrNames.add( "-AdmAttrNames.id" );

        List  admObjList = queryChildren
            ( typeObj, AdmClassNames.ADM_ATTRIBUTE_BLOCK_CLASS, attrNames );

        return admObjList;
    } //getAttributeBlockList()

    /*
     * Get the global set of attribute definitions.  This method is like getAttributeDefinitionList( AdmObject typeObj, int attrType, boolean allDetails)
     * but selects the attribute definitions by an application class.
     * 
     * @param objectClass The application class.
     * @param attrType The type of attribute to be returned.
     * @param allDetails if <code>true</code> the attribute type, data type, prompt, display length and actual width
     * of each attribute definition are also returned.
     * @return the list of attribute definitions
     */
    public static List getAttributeDefinitionList
        (Class objectClass, int attrType, boolean allDetails)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        // All three criteria go on one filter: parent_class against the class name as a String
        // from getName, the attribute type boxed as an Integer, and product_name against $GENERIC.
        // The product criterion carries an extra argument, 64, that the other two do not have.
        Filter filter = new FilterImpl();
        filter.criteria().add
            (new FilterCriterion("-AdmAttrNames.parent_class", objectClass.getName()));
        filter.criteria().add
            (new FilterCriterion("-AdmAttrNames.ATTRDEF_ATTRTYPE", new Integer(attrType)));
        filter.criteria().add
            (new FilterCriterion("-AdmAttrNames.product_name", "$GENERIC", 64));
     
        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.ATTRDEF_ATTRNO");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.parent_class");
        // Without details each result carries three names: attribute number, id and parent class.
        // With details it carries eight, including ATTRDEF_ACTUALWIDTH, which the AdmObject
        // overload never requests.
        if (allDetails) {
            attrNames.add("-AdmAttrNames.ATTRDEF_ATTRTYPE");
            attrNames.add("-AdmAttrNames.ATTRDEF_DATATYPE");
            attrNames.add("-AdmAttrNames.ATTRDEF_PROMPT");
            attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
            attrNames.add("-AdmAttrNames.ATTRDEF_ACTUALWIDTH");
        }

        // Queries under the base database because the match is made by class and product, not by a
        // particular type object.
        List  admObjList = queryChildren(AdmGetter.getBaseDatabase(), 
                                         AdmClassNames.ADM_ATTRIBUTE_CLASS, 
                                         filter, attrNames);

        return admObjList;

    } //getAttributeDefinitionList()


    /**
     * Lists the attribute definitions of one attribute type under a given type object, filtering
     * only on ATTRDEF_ATTRTYPE. Unlike the Class overload, it always loads attrdef_type_uid. Each
     * result carries four names when allDetails is false and eight when it is true, with no
     * ATTRDEF_ACTUALWIDTH.
     */
    public static List getAttributeDefinitionList
        (AdmObject typeObj, int attrType, boolean allDetails)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        Filter filter = new FilterImpl();

        filter.criteria().add
            (new FilterCriterion
                ("-AdmAttrNames.ATTRDEF_ATTRTYPE", new Integer(attrType)));

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.ATTRDEF_ATTRNO");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.parent_class");
        attrNames.add("-AdmAttrNames.attrdef_type_uid");

        if (allDetails) 
        {
            attrNames.add("-AdmAttrNames.ATTRDEF_ATTRTYPE");
            attrNames.add("-AdmAttrNames.ATTRDEF_DATATYPE");
            attrNames.add("-AdmAttrNames.ATTRDEF_PROMPT");
            attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
        } 

        List  admObjList = queryChildren(typeObj, 
                                         AdmClassNames.ADM_ATTRIBUTE_CLASS, 
                                         filter, attrNames);

        return admObjList;
    } //getAttributeDefinitionList()


    /**
     * Lists the attribute update-rule children of an attribute object and loads the eight rule
     * fields. The caller's filter is passed straight through. null is allowed and means the
     * command gets no filter argument.
     */
    public static List getAttributeRuleList
        ( AdmObject attrObj, Filter filter )
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.attrrule_object_uid");
        attrNames.add("-AdmAttrNames.attrrule_role_name");
        attrNames.add("-AdmAttrNames.attrrule_attrno");
        attrNames.add("-AdmAttrNames.attrrule_current_status");
        attrNames.add("-AdmAttrNames.attrrule_new_status");
        attrNames.add("-AdmAttrNames.attrrule_is_displayable");
        attrNames.add("-AdmAttrNames.attrrule_is_mandatory");
        attrNames.add("-AdmAttrNames.attrrule_is_updateable");

        List  admObjList = queryChildren
            ( attrObj, AdmClassNames.ADM_ATTRIBUTE_UPDATE_RULE_CLASS,
              filter, attrNames );

        return admObjList;
    } //getAttributeRuleList()

    /**
     * Lists the baseline-class children of a baseline template with product name, id, creation
     * date and originator, with no filter.
     */
    public static List getBaselinesUsingBaselineTemplateList
        (AdmObject baselineTemplate)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");

        List  admObjList = queryChildren
            ( baselineTemplate, AdmClassNames.ADM_BASELINE_CLASS, attrNames);

        return admObjList;
    } //getBaselinesUsingBaselineTemplateList()


    /**
     * Lists the baseline templates under the base database whose parent_class matches scope. The
     * criterion value here is the Class object itself, whereas the Class overload of
     * getAttributeDefinitionList passes getName(). Only creation date and originator are
     * requested, not id.
     */
    public static List getBaselineTemplateList(Class scope)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        Filter filter = new FilterImpl();

        filter.criteria().add
           (new FilterCriterion("-AdmAttrNames.parent_class", scope));

        List attrNames = new ArrayList();

        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");

        List  admObjList = queryChildren(AdmGetter.getBaseDatabase(),
                                         AdmClassNames.ADM_BASELINE_TEMPLATE_CLASS,
                                         filter, attrNames);

        return admObjList;
    } //getBaselineTemplateList()


    /**
     * Lists the baseline-template-rule children of a template, loading the minimum status and the
     * linked baseline code object for each rule.
     */
    public static List getBaselineTemplateRuleList(AdmObject baselineTemplate)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.blinetr_minstatus");
        attrNames.add("-AdmAttrNames.blinetr_bline_code_obj");

        List  admObjList = queryChildren(
                baselineTemplate, AdmClassNames.ADM_BASELINE_TEMPLATE_RULE_CLASS,
                attrNames);

        return admObjList;
    } //getBaselineTemplateRuleList()


    /**
     * Lists the file-area-class children of parent with their ids and sets no type criterion.
     * getWorkAreaList and getDeploymentAreaList query the same class under the base database but
     * filter on type_name.
     */
    public static List getBuildAreaList(
            AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                parent, AdmClassNames.ADM_FILE_AREA_CLASS, attrNames);

        return admObjList;
    } //getBuildAreaList()


    /**
     * Lists the build-project-class children of parent, loading only their id, with no filter.
     */
    public static List getBuildProjectList(
            AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                parent, AdmClassNames.ADM_BUILD_PROJECT_CLASS, attrNames);

        return admObjList;
    } //getBuildProjectList()


    /**
     * Lists the build-stage-class children of parent, loading only their id, with no filter.
     */
    public static List getBuildStagesList( AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                parent, AdmClassNames.ADM_BUILD_STAGE_CLASS, attrNames);

        return admObjList;
    } //getBuildStagesList()


    /**
     * Used to get relationship names for a given relationship-class
     * 
     */
    public static List getRequestRelationshipTypeList(
            AdmObject productObj, int relClass)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        // The relClass int is boxed as an Integer and matched against relname_class_str on the
        // request relationship names under the product object. Only the id of each match is
        // loaded.
        Filter filter = new FilterImpl();

        filter.criteria().add
            (new FilterCriterion
                ("-AdmAttrNames.relname_class_str", new Integer(relClass)));

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                productObj, AdmClassNames.ADM_REQUEST_REL_NAME_CLASS,
                filter, attrNames );

        return admObjList;
    } //getRequestRelationshipTypeList()


    /**
     * Lists every format-class child of the base database, loading id. The overload that takes a
     * parent runs the same query under that parent instead.
     */
    public static List getFileFormatList()
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_FORMAT_CLASS, attrNames);

        return admObjList;
    } //getFileFormatList()


    /**
     * Does the same as getFileFormatList(), but the caller's object is the parent of the query.
     */
    public static List getFileFormatList(AdmObject parent)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                parent, AdmClassNames.ADM_FORMAT_CLASS, attrNames);

        return admObjList;
    } //getFileFormatList(Parent)


    /**
     * Lists item-to-item relationship types under typeObj. When parent is true the filter stays
     * null, so queryChildren sets no filter. When parent is false, a single rel_child = TRUE
     * criterion is added, so only rows whose rel_child matches TRUE are requested.
     */
    public static List getItemToItemRelTypesList
        ( AdmObject typeObj, boolean parent )
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        Filter filter = null;

        if ( ! parent )
        {
            filter = new FilterImpl();
            filter.criteria().add( new FilterCriterion
                ( "-AdmAttrNames.rel_child", Boolean.TRUE ) );
        }

        List    attrNames = new ArrayList();

        attrNames.add( "-AdmAttrNames.relname_obj" );
        attrNames.add( "-AdmAttrNames.reltype_type_obj" );
        attrNames.add( "-AdmAttrNames.reltype_sub_type_obj" );
        attrNames.add( "-AdmAttrNames.rel_is_parent_inherit" );
        attrNames.add( "-AdmAttrNames.rel_is_child_inherit" );

        List  admObjList = queryChildren( typeObj,
                AdmClassNames.ADM_ITEM_REL_TYPE_CLASS, filter, attrNames );

        return admObjList;
    } //getItemToItemRelTypesList()


    /**
     * Lists the item-type-group children of the base database with their ids, with no filter.
     */
    public static List getItemTypeGroupList()
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_ITEM_TYPE_GROUP_CLASS,
                attrNames);

        return admObjList;
    } //getItemTypeGroupList()


    /**
     * Lists the lifecycle and template assignment children of parent. It loads the part, related
     * type, related lifecycle and related template object references, but no id.
     */
    public static List getLifecycleAndTemplateAssignmentList
        (AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();

        attrNames.add("-AdmAttrNames.lcbt_part_obj");
        attrNames.add("-AdmAttrNames.lcbt_related_type_obj");
        attrNames.add("-AdmAttrNames.lcbt_related_lc_obj");
        attrNames.add("-AdmAttrNames.lcbt_related_bt_obj");

        List admObjList = queryChildren(
                parent, AdmClassNames.ADM_LIFECYCLE_TEMPLATE_ASSIGNMENT_CLASS,
                attrNames);

        return admObjList;
    } //getLifecycleAndTemplateAssignmentList()


    /**
     * Lists the lifecycle-image children of a lifecycle, loading only their id.
     */
    public static List getLifecycleImageRevisionList(AdmObject lifecycleObj)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                lifecycleObj, AdmClassNames.ADM_LIFECYCLE_IMAGE_CLASS, attrNames);

        return admObjList;
    } //getLifecycleImageRevisionList()


    /**
     * Lists the lifecycle-class children of the base database with their ids. It declares only
     * AdmException, the one exception type the queryChildren helpers declare.
     */
    public static List getLifecycleList()
        throws AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_LIFECYCLE_CLASS,
                attrNames);

        return admObjList;
    } //getLifecycleList()


    /**
     * Chooses the filter from flag. The value 2 adds lcstate_is_norm = TRUE, 1 adds
     * lcstate_is_norm = FALSE, and any other value leaves the filter null so no criterion is set.
     * For example, flag 0 or 3 returns the query with no lcstate_is_norm restriction at all.
     */
    public static List getLifecycleStates( AdmObject lifecycleObj, int flag)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        FilterImpl filter = null;
        if ( flag == 2 )
        {
            filter = new FilterImpl();
            filter.criteria().add(
                    new FilterCriterion
                        ("-AdmAttrNames.lcstate_is_norm", Boolean.TRUE));
        } 
        else if ( flag == 1 )
        {
            filter = new FilterImpl();
            filter.criteria().add(
                new FilterCriterion("-AdmAttrNames.lcstate_is_norm", Boolean.FALSE));
        } 

        List  admObjList = queryChildren( lifecycleObj,
                AdmClassNames.ADM_LIFECYCLE_STATE_CLASS, filter, attrNames);

        return admObjList;
    } //getLifecycleStates()


    /**
     * Uses the two-argument queryChildren, so no filter is set and null goes in as the
     * attribute-name list handed to AdmCmd.getObjects.
     */
    public static List getLifecycleStateTransitionList( AdmObject lifecycle )
          throws AttrException, AdmObjectException,
                 DimBaseException, AdmException
    {
        List admObjList = queryChildren( lifecycle,
                AdmClassNames.ADM_LIFECYCLE_TRANSITION_CLASS );

        return admObjList;
    } //getLifecycleStateTransitionList()


    /**
     * Lists the item-replication subordinates of replConfig that match the configuration's own
     * base database uid. REPL_BASEDB_UID must hold a non-null Long, because it is cast and then
     * turned into a string for REPL_BASEDB_UID_STR. Unlike getRemoteSubordinateList, the criterion
     * has no third argument, the child class is fixed, and REPL_WORKSET_ID is loaded instead of
     * REPL_SITE_ID.
     */
    public static List getLocalSubordinateList( AdmObject replConfig)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        Long	masterSiteUid = (Long) AdmCmd.
            getAttributeValue (replConfig, "-AdmAttrNames.REPL_BASEDB_UID");

        Filter          filter = new FilterImpl();
        Collection      criteria = filter.criteria();

        criteria.add(new FilterCriterion
            ("-AdmAttrNames.REPL_BASEDB_UID_STR", masterSiteUid.toString()));

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision");
        attrNames.add("-AdmAttrNames.REPL_WORKSET_ID");

        Class childClass = AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS;

        List  admObjList = queryChildren(
				replConfig,
				childClass,
                filter, attrNames);

        return admObjList;
    } //getLocalSubordinateList()


    /**
     * Lists the primed-attribute-mapping children of the given object, loading the source and
     * target attribute object references.
     */
    public static List getPrimedAttributeMappingList(AdmObject primingObj)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ");
        attrNames.add("-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ");

        List  admObjList = queryChildren(
                primingObj, AdmClassNames.ADM_PRIMED_ATTRIBUTE_MAPPING_CLASS, attrNames);

        return admObjList;
    } //getPrimedAttributeMappingList()


    /**
     * Lists the priming-relationship children of a type, loading the type, the related type and
     * the object spec of each.
     */
    public static List getPrimingRelationshipsList(AdmObject typeObj)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.type_priming_type_obj");
        attrNames.add("-AdmAttrNames.type_priming_related_type_obj");
        attrNames.add("-AdmAttrNames.object_spec");

        List  admObjList = queryChildren(
                typeObj, AdmClassNames.ADM_PRIMING_RELATIONSHIP_CLASS, attrNames);

        return admObjList;
    } //getPrimingRelationshipsList()


    /**
     * Lists the product-class children of the base database with their ids, declaring only
     * AdmException.
     */
    public static List getProductList()
        throws AdmException
    {
        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren
            (AdmGetter.getBaseDatabase(), AdmClassNames.ADM_PRODUCT_CLASS,
             attrNames);

        return admObjList;
    }


    /**
     * Lists the item relationship names under the base database, loading only their ids.
     */
    public static List getRelationshipNameList()
          throws AttrException, AdmObjectException,
                 DimBaseException, AdmException
    {
        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren
            (AdmGetter.getBaseDatabase(), AdmClassNames.ADM_ITEM_REL_NAME_CLASS,
             attrNames);

        return admObjList;
    } //getRelationshipNameList()


    /**
     * Lists the release-class children of a release template with product name, id, creation date
     * and originator. It matches getBaselinesUsingBaselineTemplateList, but for releases.
     */
    public static List getReleasesUsingReleaseTemplateList
        (AdmObject releaseTemplate)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.product_name");
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");

        List  admObjList = queryChildren(
                releaseTemplate, AdmClassNames.ADM_RELEASE_CLASS, attrNames);

        return admObjList;
    } //getReleasesUsingReleaseTemplateList()


    /**
     * Lists the release templates under the base database, loading only id.
     * getReleaseTemplatesUsingItemTypeGroup lists the same class under an item type group instead.
     */
    public static List getReleaseTemplateList()
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_RELEASE_TEMPLATE_CLASS,
                attrNames);

        return admObjList;
    } //getReleaseTemplateList()


    /**
     * Lists the release-template-rule children of a release template, loading the item type group
     * and subdirectory of each rule.
     */
    public static List getReleaseTemplateRuleList( AdmObject releaseTemplate)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.reltr_itemtypegrp");
        attrNames.add("-AdmAttrNames.reltr_subdir");

        List  admObjList = queryChildren( releaseTemplate,
            AdmClassNames.ADM_RELEASE_TEMPLATE_RULE_CLASS, attrNames);

        return admObjList;
    } //getReleaseTemplateRuleList()


    /**
     * Lists the release-template children of an item type group, loading creation date and
     * originator but not id.
     */
    public static List getReleaseTemplatesUsingItemTypeGroup(AdmObject itemTypeGroup)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.create_date");
        attrNames.add("-AdmAttrNames.originator");

        List  admObjList = queryChildren( itemTypeGroup,
            AdmClassNames.ADM_RELEASE_TEMPLATE_CLASS, attrNames);

        return admObjList;
    } //getReleaseTemplatesUsingItemTypeGroup()


    /**
     * Lists the subordinates of replConfig for the chosen replication class, matched on the
     * configuration's own REPL_BASEDB_UID turned into a string. That attribute must hold a
     * non-null Long for the cast and toString to succeed. The criterion carries the extra argument
     * 64, and each result loads id, revision and REPL_SITE_ID.
     */
    public static List getRemoteSubordinateList( AdmObject replConfig, int replClass )
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {

        Long	masterSiteUid = (Long)AdmCmd.
            getAttributeValue (replConfig, "-AdmAttrNames.REPL_BASEDB_UID");

        Filter              filter = new FilterImpl();
        Collection          criteria = filter.criteria();
        criteria.add( new FilterCriterion
            ( "-AdmAttrNames.REPL_BASEDB_UID_STR", masterSiteUid.toString(), 64 ) );

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision");
        attrNames.add("-AdmAttrNames.REPL_SITE_ID");

        // 56: item replication, 58: baseline replication, otherwise request replication
        Class   childClass = (replClass == 56)
            ? AdmClassNames.ADM_REPLICATION_ITEM_SUBORDINATE_CLASS
            : (replClass == 58)
                ? AdmClassNames.ADM_REPLICATION_BASELINE_SUBORDINATE_CLASS
                : AdmClassNames.ADM_REPLICATION_REQUEST_SUBORDINATE_CLASS;

        // For example, replClass 58 selects the baseline subordinate class, while a value such as
        // 0 or 57 falls through to the request subordinate class.
        List  admObjList = queryChildren( replConfig, childClass, filter, attrNames );

        return admObjList;
    } //getRemoteSubordinateList()


    /**
     * Lists the replication configurations of one class held under the base database. They are
     * matched on the uid of the object from AdmGetter.getNetBaseDatabase, which must be an
     * AdmUidObject for the cast to succeed. isThisSiteMaster changes only the criterion's third
     * argument, 8 when true and 64 when false. The field compared and the uid stay the same.
     */
    public static List getReplicationConfigurationList
        ( int replClass, boolean isThisSiteMaster )
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        AdmObject thisSite = AdmGetter.getNetBaseDatabase();
        Filter	filter = new FilterImpl();
        Collection criteria = filter.criteria();
        criteria.add( new FilterCriterion
            ( "-AdmAttrNames.REPL_BASEDB_UID_STR",
              Long.toString(((AdmUidObject)thisSite).getUid()),
			  isThisSiteMaster
			  ? 8
			  : 64));

        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        // 56: item replication, 58: baseline replication, otherwise request replication
        Class	childClass = (replClass == 56)
            ? AdmClassNames.ADM_REPLICATION_ITEM_CONFIG_CLASS
            : (replClass == 58)
                ? AdmClassNames.ADM_REPLICATION_BASELINE_CONFIG_CLASS
                : AdmClassNames.ADM_REPLICATION_REQUEST_CONFIG_CLASS;

        // For example, replClass 56 selects the item configuration class, and any value other than
        // 56 or 58 selects the request configuration class.
        List  admObjList = queryChildren( AdmGetter.getBaseDatabase(),
                     childClass, filter, attrNames);

        return admObjList;
    } //getReplicationConfigurationList()


    /**
     * Lists the report-file children of parent with only id and revision, a lighter form of
     * getAssignedToReportReportFileList.
     */
    public static List getReportFileList(AdmObject parent)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision");

        List  admObjList = queryChildren
            (parent, AdmClassNames.ADM_REPORT_FILE_CLASS, attrNames);

        return admObjList;
    } //getReportFileList()


    /**
     * Lists the report-class children of the base database, loading id and urd_op_sys.
     */
    public static List getReportList()
          throws AdmObjectException, AttrException,
                 DimBaseException, AdmException
    {
        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.urd_op_sys");

        List  admObjList = queryChildren
            (AdmGetter.getBaseDatabase(), AdmClassNames.ADM_REPORT_CLASS, attrNames);

        return admObjList;
    } //getReportList()


    /**
     * Lists the role-class children of the base database with their ids. The Type overload lists
     * the RoleSection children of one type instead.
     */
    public static List getRoleList()
          throws AttrException, AdmObjectException,
                 DimBaseException, AdmException
    {
        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren
            (AdmGetter.getBaseDatabase(), AdmClassNames.ADM_ROLE_CLASS, attrNames);

        return admObjList;
    } //getRoleList()

    /**
     * Passes RoleSection.class as the child class with the type as the parent, so only the
     * sections of that type are listed, each with its id.
     */
    public static List getRoleList( Type type )
        throws AdmException
    {
        List    admObjList = new ArrayList();

        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        admObjList = queryChildren( type, RoleSection.class, attrNames );

        return admObjList;
    } //getRoleList()

    /**
     * Lists the lifecycle-state children of a stage object. The explicit null filter gives the
     * same query as the three-argument queryChildren, so there is none of the lcstate_is_norm
     * selection that getLifecycleStates offers.
     */
    public static List getStageLifecycleStates(AdmObject stageObj )
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(stageObj,
            AdmClassNames.ADM_LIFECYCLE_STATE_CLASS, null, attrNames);
    
        return admObjList;
    } //getStageLifecycleStates()


    /**
     * Lists browse templates under the base database that match both product_name, against the
     * product's id, and parent_class, against scope passed as the Class object. Each result loads
     * id and revision.
     */
    public static List getTemplateRevisionList(
            AdmObject productObj, Class scope)
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        Filter filter = new FilterImpl();

        filter.criteria().add(new FilterCriterion
            ("-AdmAttrNames.product_name", productObj.getId()));

        filter.criteria().add(new FilterCriterion
            ("-AdmAttrNames.parent_class", scope));

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");
        attrNames.add("-AdmAttrNames.revision");

        List  admObjList = queryChildren(AdmGetter.getBaseDatabase(),
                                         AdmClassNames.ADM_BROWSE_TEMPLATE_CLASS,
                                         filter, attrNames);

        return admObjList;
    } //getTemplateRevisionList()


    /**
     * Lists type-class objects under the base database. typeClass goes in as the parent_class
     * value and the product's id as the product_name value, and both criteria sit on the same
     * filter.
     */
    public static List getTypeList(Class typeClass, AdmObject product)
          throws AttrException, AdmObjectException,
                 DimBaseException, AdmException
    {
        Filter filter = new FilterImpl();

        filter.criteria().add(new FilterCriterion
            ("-AdmAttrNames.parent_class", typeClass));

        filter.criteria().add(new FilterCriterion
            ("-AdmAttrNames.product_name", product.getId()));

        List attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_TYPE_CLASS,
                filter, attrNames);

        return admObjList;
    } //getTypeList()


    /**
     * Lists the valid CM relationship children of a type, loading the type, the related type and
     * the minimum and maximum status attribute definitions.
     */
    public static List getValidCMRelTypesList( AdmObject typeObj )
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.cmrel_type_obj");
        attrNames.add("-AdmAttrNames.cmrel_related_type_obj");
        attrNames.add("-AdmAttrNames.cmrel_min_status_attrdef");
        attrNames.add("-AdmAttrNames.cmrel_max_status_attrdef");

        List  admObjList = queryChildren(
                typeObj, AdmClassNames.ADM_VALID_CM_RELATIONSHIP_CLASS, attrNames);

        return admObjList;
    } //getValidCMRelTypesList()


    /**
     * Lists the validset-class children of a product object, loading only id.
     */
    public static List getValidSetList(AdmObject productObj)
        throws AdmObjectException, AttrException,
               DimBaseException, AdmException
    {
        List    attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        List  admObjList = queryChildren(
                productObj, AdmClassNames.ADM_VALIDSET_CLASS, attrNames);

        return admObjList;
    } //getValidSetList()

    /**
     * Get the list of version-branches from the database.
     * 
     */
    public static List getVersionBranchList()
        throws AttrException, AdmObjectException,
               DimBaseException, AdmException
    {
        // Match branches of any status.
        Filter filter = new FilterImpl();
        filter.criteria().add(new FilterCriterion
            ("-AdmAttrNames.status", "%"));

        List  attrNames = new ArrayList();
        attrNames.add("-AdmAttrNames.id");

        // Queries under the base database. getAssignedToReplConfigBranchesList lists the same
        // branch class under a replication configuration instead.
        List  admObjList = queryChildren(AdmGetter.getBaseDatabase(),
                                           AdmClassNames.ADM_BRANCH_CLASS,
                                           filter, attrNames);

        return admObjList;

    } //getVersionBranchList()


    /**
     * Lists the project-class children of a project through the two-argument queryChildren, so no
     * filter is set and the attribute-name list is null.
     */
    public static List getProjectAssignedToProjectList
        (AdmObject project)
          throws AttrException, AdmObjectException,
                 DimBaseException, AdmException
    {

        List admObjList = queryChildren(
                project, AdmClassNames.ADM_PROJECT_CLASS);

        return admObjList;
    } //getProjectAssignedToProjectList()
    
    /**
     * Lists the preservation-policy children of a product object, loading only id.
     */
    public static List getPreservationPolicyList(AdmObject productObj)
    	throws AdmObjectException, AttrException,
		DimBaseException, AdmException
    {
	    List    attrNames = new ArrayList();
	    attrNames.add("-AdmAttrNames.id");
	
	    List    admObjList = queryChildren(productObj,
    									AdmClassNames.ADM_PRESERVATION_POLICY_CLASS, attrNames);  	
    	return admObjList;
    }
    
    /**
     * Lists the rules of a policy sorted by type_name, building the Relatable.QueryChildren
     * command itself instead of calling queryChildren. getCmd receives only the policy, and the
     * child class goes in through -CmdArguments.SecAdmObjectClass. The filter, which holds an
     * order but no criterion, is always set.
     */
    public static List getPreservationRuleList(AdmObject policyObj) 
    	throws AdmObjectException, AttrException,
    		DimBaseException, AdmException
    {
	    List attrNames = new ArrayList();
    	attrNames.add("-AdmAttrNames.type_name");
    	attrNames.add("-AdmAttrNames.preservation_rule");
    	
	   	Filter filter = new FilterImpl();
       	filter.orders().add(new FilterOrder("-AdmAttrNames.type_name"));    	
		Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", policyObj);
		cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", AdmClassNames.ADM_PRESERVATION_RULE_CLASS);
		cmd.setAttrValue("-CmdArguments.filter", filter);
    	
    	// The command's result is cast to List and resolved by AdmCmd.getObjects into objects
    	// carrying type_name and preservation_rule, the same final step queryChildren takes.
    	List    admObjList = AdmCmd.getObjects((List)cmd.execute(), attrNames);

		return admObjList;
    }
    
    // -------------------------------------------------------------------------
    // Query helpers
    // -------------------------------------------------------------------------

    public static List queryChildren
        ( AdmObject admParentObj, Class admChildClass )
          throws AdmException
    {
        // The null binds to the three-argument overload, whose last parameter is the List of
        // attribute names, because the four-argument form needs four arguments. The call therefore
        // sets no filter and passes null attribute names on to AdmCmd.getObjects.
        return queryChildren(admParentObj, admChildClass, null);
    } //queryChildren()


    /**
     * Main query path for nearly every lister here. getCmd receives the parent and the child
     * class, and the filter is set as -CmdArguments.filter only when it is not null. The result of
     * execute, cast to List, goes with attrNames to AdmCmd.getObjects, and that list is returned.
     * An AdmException from these calls reaches the caller unchanged.
     */
    public static List queryChildren
        ( AdmObject admParentObj, Class admChildClass,
          Filter filt, List attrNames )
          throws AdmException
    {
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
                admParentObj, admChildClass);

        // Skipping the set for null leaves the command with no filter argument, which is how each
        // unfiltered lister in this class reaches the command.
        if (filt != null) cmd.setAttrValue
            ("-CmdArguments.filter", filt);

        // The cast expects execute to return a List. Any other result type throws
        // ClassCastException here.
        List baseIds = (List)cmd.execute();
        List admChildrenList = AdmCmd.getObjects(baseIds, attrNames );

        return admChildrenList;
    } //queryChildren()


    /**
     * Convenience overload for a query without a filter, passing null as the filter to the
     * four-argument form.
     */
    public static List queryChildren
        ( AdmObject admParentObj, Class admChildClass, List attrNames )
          throws AdmException
    {
       return queryChildren(admParentObj, admChildClass, null, attrNames);
    } //queryChildren()


    // -------------------------------------------------------------------------
    // Private Constructors
    // -------------------------------------------------------------------------

    private AdmLister()
    {
    } //AdmLister()
    
// UPLOAD related methods.
    
    public static List getUploadEnvironmentsList(AdmObject baseDatabase)
    	throws AdmException
    {
		// Lists the upload-environment children of the database object the caller passes, loading
		// id, extension and uplenv_allow_other.
		List 	attrNames = new ArrayList();
		attrNames.add("-AdmAttrNames.id");
		attrNames.add("-AdmAttrNames.extension");
		attrNames.add("-AdmAttrNames.uplenv_allow_other");
		List	admObjList = queryChildren(
					baseDatabase, AdmClassNames.ADM_UPLOAD_ENVIRONMENT_CLASS, attrNames);
		
		return admObjList;
    }

    /**
     * Lists the upload-project children of an upload environment, loading only id.
     */
    public static List getUploadProjectsList(AdmObject uploadEnv)
    	throws AdmException
    {
		List 	attrNames = new ArrayList();
		attrNames.add("-AdmAttrNames.id");
		List	admObjList = queryChildren(
					uploadEnv, AdmClassNames.ADM_UPLOAD_PROJECT_CLASS, attrNames);
		
		return admObjList;
    }

    /**
     * Lists the upload-exclusion children of an upload project, loading only id.
     */
    public static List getUploadExclusionsList(AdmObject uploadProject)
    	throws AdmException
    {
		List 	attrNames = new ArrayList();
		attrNames.add("-AdmAttrNames.id");
		List	admObjList = queryChildren(
					uploadProject, AdmClassNames.ADM_UPLOAD_EXCLUSION_CLASS, attrNames);
		
		return admObjList;    	
    }

    /**
     * Lists the upload-inclusion children of an upload project with id, format, type, part id and
     * sequence. uplinc_seq is loaded but no ordering is set, so the list keeps the order the
     * command returns.
     */
    public static List getUploadInclusionsList(AdmObject uploadProject)
    	throws AdmException
    {
		List 	attrNames = new ArrayList();
		attrNames.add("-AdmAttrNames.id");
		attrNames.add("-AdmAttrNames.uplinc_format");
		attrNames.add("-AdmAttrNames.uplinc_type");
		attrNames.add("-AdmAttrNames.uplinc_part_id");
		attrNames.add("-AdmAttrNames.uplinc_seq");
		List	admObjList = queryChildren(
					uploadProject, AdmClassNames.ADM_UPLOAD_INCLUSION_CLASS,
					attrNames);
		
		return admObjList;			
    }
    
    
// Notification related methods.

    public static List getMailNotificationsList( AdmObject baseDatabase )
    	throws AdmException
    {
        // Lists the mail-notification children of the database object the caller passes, loading
        // display text, description, type, subject, body and type flag as well as id.
        List    attrNames = new ArrayList();
        
        attrNames.add( "-AdmAttrNames.id" );
        attrNames.add( "-AdmAttrNames.notif_display_text" );
        attrNames.add( "-AdmAttrNames.description" );
        attrNames.add( "-AdmAttrNames.notif_type" );
        attrNames.add( "-AdmAttrNames.notif_subject" );
        attrNames.add( "-AdmAttrNames.notif_body" );
        attrNames.add( "-AdmAttrNames.type_flag" );

        List    admObjList = queryChildren
            ( baseDatabase, AdmClassNames.ADM_MAIL_NOTIFICATION_CLASS, attrNames );

        return admObjList;
    }    	
    
    /**
     * Lists the mail subscriptions under a notification whose subscriber_type matches
     * subscriberType. It loads the subscriber uid and type, the assignment type, and the digest
     * and exclude-initiator settings.
     */
    public static List getMailSubscriptionsList( AdmObject notifObj, String subscriberType )
    	throws AdmException
    {
        Filter          filter = new FilterImpl();
        Collection      criteria = filter.criteria();

        criteria.add( new FilterCriterion
                      ( "-AdmAttrNames.subscriber_type", subscriberType ) );

        List    attrNames = new ArrayList();
        attrNames.add( "-AdmAttrNames.subscriber_uid" );
        attrNames.add( "-AdmAttrNames.subscriber_type" );
        attrNames.add( "-AdmAttrNames.subscriber_assignment_type" );
        attrNames.add( "-AdmAttrNames.digest" );
        attrNames.add( "-AdmAttrNames.exclude_initiator" );

        List    admObjList = queryChildren
            ( notifObj, AdmClassNames.ADM_MAIL_SUBSCRIPTION_CLASS, filter, attrNames );

        return admObjList;
    }

    /**
     * Lists work areas under the base database. The filter starts from a type_name criterion for
     * FileArea.TYPE_WORK_AREA given to the FilterImpl constructor, and setCommonFilterCriteria may
     * then add an id criterion. A null workAreaFilter, or a null or empty name, leaves only the
     * type criterion. Twelve attributes are loaded for each area.
     */
    public static List<AdmObject> getWorkAreaList(WorkAreaAdminFilter workAreaFilter)
	    throws AdmObjectException, AttrException, DimBaseException, AdmException 
	{
	    List    attrNames = new ArrayList();
	    attrNames.add("-AdmAttrNames.id");  
	    attrNames.add("-AdmAttrNames.type_name");  
	    attrNames.add("-AdmAttrNames.area_netnode_name");
	    attrNames.add("-AdmAttrNames.area_directory");
	    attrNames.add("-AdmAttrNames.description");
	    attrNames.add("-AdmAttrNames.create_date");
	    attrNames.add("-AdmAttrNames.originator");
	    attrNames.add("-AdmAttrNames.update_date");
	    attrNames.add("-AdmAttrNames.user_name");
	    attrNames.add("-AdmAttrNames.area_username");
	    attrNames.add("-AdmAttrNames.area_password");
	    attrNames.add("-AdmAttrNames.area_owner");
	
	    FilterCriterion type = new FilterCriterion("-AdmAttrNames.type_name", FileArea.TYPE_WORK_AREA);
	    FilterImpl filter = new FilterImpl(type);
     
    	setCommonFilterCriteria(filter, workAreaFilter);
    	
	    List    admObjList = queryChildren(  
				 AdmGetter.getBaseDatabase(), AdmClassNames.ADM_FILE_AREA_CLASS, filter, attrNames  );
	
	    return admObjList;
	}

    /**
     * Has the same shape as getWorkAreaList but matches FileArea.TYPE_DEPLOYMENT_AREA. It loads
     * eighteen attributes: the twelve work-area ones plus stage id, status, template id and the
     * three transfer script names.
     */
    public static List<AdmObject> getDeploymentAreaList(DeploymentAreaAdminFilter deploymentAreaFilter)
		throws AdmObjectException, AttrException, DimBaseException, AdmException 
	{
			
	    List    attrNames = new ArrayList();
	    attrNames.add("-AdmAttrNames.id");
	    attrNames.add("-AdmAttrNames.type_name");
	    attrNames.add("-AdmAttrNames.area_netnode_name");
	    attrNames.add("-AdmAttrNames.area_directory");
	    attrNames.add("-AdmAttrNames.description");
	    attrNames.add("-AdmAttrNames.create_date");	
	    attrNames.add("-AdmAttrNames.originator");
	    attrNames.add("-AdmAttrNames.update_date");
	    attrNames.add("-AdmAttrNames.user_name");
	    attrNames.add("-AdmAttrNames.area_username");
	    attrNames.add("-AdmAttrNames.area_password");
	    attrNames.add("-AdmAttrNames.area_owner");
	    attrNames.add("-AdmAttrNames.stage_id");
	    attrNames.add("-AdmAttrNames.status");
	    attrNames.add("-AdmAttrNames.template_id");
	    attrNames.add("-AdmAttrNames.area_transfer_pre_script");
	    attrNames.add("-AdmAttrNames.area_transfer_post_script");
	    attrNames.add("-AdmAttrNames.area_transfer_fail_script");

	    FilterCriterion type = new FilterCriterion("-AdmAttrNames.type_name", FileArea.TYPE_DEPLOYMENT_AREA);
	    FilterImpl filter = new FilterImpl(type);
	
	    setCommonFilterCriteria(filter, deploymentAreaFilter);
	    
	    List    admObjList = queryChildren(
				AdmGetter.getBaseDatabase(), AdmClassNames.ADM_FILE_AREA_CLASS, filter, attrNames  );
	
	    return admObjList;
	}
	
    /**
     * Adds an id criterion only when fileAreaFilter and its name are both non-null and the name is
     * not empty. Otherwise the filter is left as it is. The name is upper-cased with
     * Locale.ENGLISH, so the default locale cannot change letters such as i, and then trimmed: "
     * dev1 " becomes "DEV1". The length test runs on the raw, untrimmed name.
     */
    private static void setCommonFilterCriteria(FilterImpl filter, 	FileAreaAdminFilter fileAreaFilter) 
	{
		if (fileAreaFilter != null && fileAreaFilter.getName() != null && fileAreaFilter.getName().length() > 0) {
			filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", fileAreaFilter.getName().toUpperCase(Locale.ENGLISH).trim()));
		}
  	}
    
} //AdmLister
