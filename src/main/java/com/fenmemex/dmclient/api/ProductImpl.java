/*
 * Wraps one server-side product object and exposes its attributes, its per-class collections, its
 * role assignments and queries for its parts, baselines and projects. Simple attributes (name,
 * description, revision, variant) are read from or written to the wrapped AdmObject. Collections
 * are built lazily on first request and cached in fields for reuse. The SDA ids are also cached,
 * with a flag marking when each is known. Any operation that runs several commands or server
 * lookups first sets this object's connection as the thread connection, and hands the previous
 * value back in a finally block. Most public methods call checkState before any other work.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaselineTemplates;
import com.fenmemex.dmclient.collections.ItemTypeGroups;
import com.fenmemex.dmclient.collections.PreservationPolicies;
import com.fenmemex.dmclient.collections.ReleaseTemplates;
import com.fenmemex.dmclient.collections.RequestRelationshipTypes;
import com.fenmemex.dmclient.collections.TemplateRevisions;
import com.fenmemex.dmclient.collections.Types;
import com.fenmemex.dmclient.collections.ValidSets;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.RelationshipClass;
import com.fenmemex.dmclient.objects.RoleAssignmentDetails;
import com.fenmemex.dmclient.objects.RoleCapability;
import com.fenmemex.dmclient.objects.SdaApplication;
import com.fenmemex.dmclient.objects.SdaProcess;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.Cmd;

// default access - only classes in this package can create instances
class ProductImpl extends DimensionsObjectImpl implements Product {
    // The following collection objects are created lazily on first
    // access rather than instantiated immediately.
    private Types baselineTypes;
    /**
     * Request-scoped and item-scoped template collections are held in separate fields because each
     * is built for a different object class. A null field means that collection has not been asked
     * for yet.
     */
    private BaselineTemplates requestBlnTemplates;
    private TemplateRevisions requestTemplates;
    private Types requestTypes;
    private BaselineTemplates itemBlnTemplates;
    private TemplateRevisions itemTemplates;
    private ItemTypeGroups itemTypeGroups;
    private Types itemTypes;
    private Types partTypes;
    private ReleaseTemplates releaseTemplates;
    /**
     * Keyed by relationship class. relTypesInfo serves INFO, and relTypesDep serves every other
     * non-null value.
     */
    private RequestRelationshipTypes relTypesDep;
    private RequestRelationshipTypes relTypesInfo;
    private Types userTypes;
    private ValidSets validSets;
    private Types projectTypes;
    private PreservationPolicies preservationPolicies;
    /**
     * Becomes true once a query or setSdaApplication has filled sdaApplicationId, so a null id is
     * cached as well and is not fetched again. It stays false after a handled query failure, so
     * the next call tries again.
     */
    private boolean hasSdaApplicationId;
    private String sdaApplicationId;
    /**
     * Same role for sdaProcessId as hasSdaApplicationId has for the application id.
     */
    private boolean hasSdaProcessId;
    private String sdaProcessId;

    /**
     * All collection fields and SDA caches start null or false and are filled only when their
     * getters or setters first run.
     */
    public ProductImpl(AdmObject admObj, DimensionsConnection conn) {
        super(admObj, conn);
    }

    /**
     * Builds a single Assignable.Assign command on the product's design part, after resolving the
     * part, user, role and optional workset into objects. checkState runs before the null check,
     * so a bad object state is reported even when the argument is null.
     */
    public void assignRole(RoleAssignmentDetails roleAssignment) throws DimensionsRuntimeException {
        this.checkState();
        if (roleAssignment == null) {
            throw new NullPointerException("Error: roleAssignment is null");
        }

        // must set the connection here, since assignment of
        // a role to a part is done with multiple cmds
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());
        // Each AdmCmd.getObject lookup and the command run under the thread connection set above.
        // dc is passed to unsetThreadConnection in finally, so the thread setting is undone even
        // when a lookup or the command throws.
        try {
            // The product must be specified when getting the part obj
            AdmObject partObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        this.getName() + ":" + roleAssignment.getPartSpec(),
                        AdmClassNames.ADM_DESIGN_PART_CLASS));
            AdmObject userObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        roleAssignment.getUserName(), AdmClassNames.ADM_USER_CLASS));
            AdmObject roleObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        roleAssignment.getRoleName(), AdmClassNames.ADM_ROLE_CLASS));

            // create the cmd with all required arguments
            Cmd cmd = AdmCmd.getCmd("Assignable.Assign", partObj);
            cmd.setAttrValue("-CmdArguments.user", userObj);
            cmd.setAttrValue("-CmdArguments.role", roleObj);
            // The real flag is always sent, true or false. Capability and workset are added only
            // when present.
            cmd.setAttrValue("-CmdArguments.real",
                (roleAssignment.getReal() ? Boolean.TRUE : Boolean.FALSE));

            // set optional arguments
            if (roleAssignment.getCapability() != null) {
                // Capability is sent as its toString text, the same text getRoleAssignments
                // compares against when it reads assignments back.
                cmd.setAttrValue("-CmdArguments.capability",
                    roleAssignment.getCapability().toString());
            }

            String worksetName = roleAssignment.getProjectName();

            if (worksetName != null) {
                // Workset names are trimmed and upper-cased before use. For example, " main "
                // under product PROD1 becomes the id "PROD1:MAIN". A name made only of spaces
                // becomes empty and adds no workset argument.
                worksetName = worksetName.trim().toUpperCase();

                if (worksetName.length() > 0) {
                    AdmBaseId baseId = AdmCmd.newAdmBaseId(this.getName() + ":" +
                            worksetName,
                            AdmClassNames.ADM_PROJECT_CLASS);
                    AdmObject worksetObj = AdmCmd.getObject(baseId);
                    cmd.setAttrValue("-CmdArguments.Workset",
                        worksetObj);
                }
            }

            // The command result is cast to String and printed to debug output. Nothing is
            // returned to the caller.
            Debug.println((String) this.executeCommand(cmd));
        } catch (AdmException e) {
            // An AdmException from any lookup or from the command goes to the shared handler, and
            // the finally block still restores the thread connection afterwards.
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Deprecated
    public BaselineTemplates getBaselineTemplates()
        throws DimensionsRuntimeException {
        // Deprecated alias that returns item baseline templates, the same cached instance that
        // getItemBaselineTemplates hands out.
        return this.getItemBaselineTemplates();
    }

    public Types getBaselineTypes() throws DimensionsRuntimeException {
        // The first call builds the collection for the baseline class. Later calls return that
        // same object, so callers share one instance.
        if (this.baselineTypes == null) {
            this.baselineTypes = new TypesCollection(this,
                    AdmClassNames.ADM_BASELINE_CLASS, this.getConnection());
        }

        return this.baselineTypes;
    }

    public TemplateRevisions getBrowseTemplates(TypeScope scope)
        throws DimensionsRuntimeException {
        // Only ITEM and REQUEST are accepted. Any other scope, null included, raises an
        // IllegalArgumentException whose message shows the value.
        if (scope == TypeScope.ITEM) {
            return this.getItemTemplateRevisions();
        } else if (scope == TypeScope.REQUEST) {
            return this.getRequestTemplateRevisions();
        } else {
            throw new IllegalArgumentException(
                "Error: invalid value of scope:" + scope);
        }
    }

    public Types getRequestTypes() throws DimensionsRuntimeException {
        if (this.requestTypes == null) {
            this.requestTypes = new TypesCollection(this, AdmClassNames.ADM_REQUEST_CLASS,
                    this.getConnection());
        }

        return this.requestTypes;
    }

    @Deprecated
    public Types getChangeDocumentTypes() throws DimensionsRuntimeException {
        // Deprecated name that shares the requestTypes cache, so both getters return the same
        // object.
        return this.getRequestTypes();
    }

    public BaselineTemplates getRequestBaselineTemplates()
        throws DimensionsRuntimeException {
        // Request baseline templates are built for the request class. The item variant further
        // down uses the item class instead.
        if (this.requestBlnTemplates == null) {
            this.requestBlnTemplates = new BaselineTemplatesCollection(this,
                    AdmClassNames.ADM_REQUEST_CLASS, this.getConnection());
        }

        return this.requestBlnTemplates;
    }

    @Deprecated
    public BaselineTemplates getChdocBaselineTemplates()
        throws DimensionsRuntimeException {
        return this.getRequestBaselineTemplates();
    }

    public RequestRelationshipTypes getRequestRelationshipTypes(
        RelationshipClass relClass) throws DimensionsRuntimeException {
        // A null class is refused up front. Past that, INFO selects the info collection and every
        // other value falls to the dependent one.
        if (relClass == null) {
            throw new NullPointerException("Error: relClass is null.");
        }

        if (relClass == RelationshipClass.INFO) {
            if (this.relTypesInfo == null) {
                this.relTypesInfo = new RequestRelationshipTypesCollection(this,
                        this.getConnection(), RelationshipClass.INFO);
            }

            return this.relTypesInfo;
        } else {
            if (this.relTypesDep == null) {
                // Both relationship collections get the same product and connection and differ
                // only in the relationship class passed in.
                this.relTypesDep = new RequestRelationshipTypesCollection(this,
                        this.getConnection(), RelationshipClass.DEPENDENT);
            }

            return this.relTypesDep;
        }
    }

    @Deprecated
    public RequestRelationshipTypes getChdocRelationshipTypes(
        RelationshipClass relClass) throws DimensionsRuntimeException {
        // Deprecated alias that shares the two relationship caches with
        // getRequestRelationshipTypes.
        return this.getRequestRelationshipTypes(relClass);
    }

    private TemplateRevisions getRequestTemplateRevisions() {
        // Private, and reached only through getBrowseTemplates with REQUEST scope.
        if (this.requestTemplates == null) {
            this.requestTemplates = new TemplateRevisionsCollection(this,
                    AdmClassNames.ADM_REQUEST_CLASS, this.getConnection());
        }

        return this.requestTemplates;
    }

    public String getDescription() throws DimensionsRuntimeException {
        // Reads the description straight from the wrapped object, with no query and no thread
        // connection. If an AdmException is handled and the handler returns, null comes back.
        this.checkState();

        String value = null;

        try {
            value = (String) admObj.getAttrValue("-AdmAttrNames.description");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public String getSdaApplication() throws DimensionsRuntimeException {
        this.checkState();

        // The id is fetched at most once successfully. A call to setSdaApplication marks it known,
        // so this query is skipped afterwards.
        if (!this.hasSdaApplicationId) {
            try {
                // Goes through queryOnDemandAttributes, which sets the thread connection for the
                // lookup.
                this.sdaApplicationId = (String) this.queryOnDemandAttributes(
                        "-AdmAttrNames.sda_application");
                this.hasSdaApplicationId = true;
            } catch (AdmException e) {
                ExceptionHandler.handleException(e);
            }
        }

        return this.sdaApplicationId;
    }

    public String getSdaProcess() throws DimensionsRuntimeException {
        this.checkState();

        // Same caching pattern as getSdaApplication, keyed on hasSdaProcessId.
        if (!this.hasSdaProcessId) {
            try {
                this.sdaProcessId = (String) this.queryOnDemandAttributes(
                        "-AdmAttrNames.sda_process");
                this.hasSdaProcessId = true;
            } catch (AdmException e) {
                ExceptionHandler.handleException(e);
            }
        }

        return this.sdaProcessId;
    }

    /**
     * Shared by the SDA getters and getUid. It asks AdmCmd for one attribute of the wrapped
     * object, with true as the third argument, under this object's connection. It returns the raw
     * value for the caller to cast.
     */
    private Object queryOnDemandAttributes(String attrName)
        throws AdmException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());

        try {
            return AdmCmd.getAttributeValue(this.admObj, attrName, true);
        } catch (AdmException e) {
            // Errors are already passed to the handler here, so a caller's own catch only sees
            // what the handler rethrows. If the handler returns, control falls through to return
            // null.
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return null;
    }

    public Types getDesignPartTypes() throws DimensionsRuntimeException {
        // Design part types are cached like the other Types collections, keyed by the design part
        // class.
        if (this.partTypes == null) {
            this.partTypes = new TypesCollection(this, AdmClassNames.ADM_DESIGN_PART_CLASS,
                    this.getConnection());
        }

        return this.partTypes;
    }

    public BaselineTemplates getItemBaselineTemplates()
        throws DimensionsRuntimeException {
        if (this.itemBlnTemplates == null) {
            this.itemBlnTemplates = new BaselineTemplatesCollection(this,
                    AdmClassNames.ADM_ITEM_CLASS, this.getConnection());
        }

        return this.itemBlnTemplates;
    }

    private TemplateRevisions getItemTemplateRevisions() {
        // Private, and reached only through getBrowseTemplates with ITEM scope.
        if (this.itemTemplates == null) {
            this.itemTemplates = new TemplateRevisionsCollection(this,
                    AdmClassNames.ADM_ITEM_CLASS, this.getConnection());
        }

        return this.itemTemplates;
    }

    public ItemTypeGroups getItemTypeGroups() throws DimensionsRuntimeException {
        // Built with only the product and connection, with no class name, unlike the Types
        // collections.
        if (this.itemTypeGroups == null) {
            this.itemTypeGroups = new ItemTypeGroupsCollection(this, this.getConnection());
        }

        return this.itemTypeGroups;
    }

    public Types getItemTypes() throws DimensionsRuntimeException {
        if (this.itemTypes == null) {
            this.itemTypes = new TypesCollection(this, AdmClassNames.ADM_ITEM_CLASS,
                    this.getConnection());
        }

        return this.itemTypes;
    }

    /**
     * The product name is the object's id attribute. assignRole, revokeRole and getUserTypes all
     * build ids or checks from it.
     */
    public String getName() throws DimensionsRuntimeException {
        this.checkState();

        String value = null;

        try {
            value = (String) admObj.getAttrValue("-AdmAttrNames.id");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public long getUid() throws DimensionsRuntimeException {
        this.checkState();

        // -1 is returned if an AdmException is handled and the handler returns.
        long value = -1;

        try {
            // A product listed or looked up by id holds no uid yet, so it is queried then.
            Object uid = admObj.getAttrValue("-AdmAttrNames.object_uid");
            // Whichever source supplies the value, the loaded attribute or the on-demand result,
            // it is cast to AdmUid before the numeric uid is taken.
            AdmUid admUid = (AdmUid) (uid != null ? uid : queryOnDemandAttributes("-AdmAttrNames.object_uid"));
            value = admUid.getUid();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public String getPcs() throws DimensionsRuntimeException {
        this.checkState();

        String value = null;

        try {
            // The PCS value is read from the revision attribute of the wrapped object.
            value = (String) admObj.getAttrValue("-AdmAttrNames.revision");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public ReleaseTemplates getReleaseTemplates()
        throws DimensionsRuntimeException {
        if (this.releaseTemplates == null) {
            // Release templates are built without a class name, and one cached instance serves all
            // calls.
            this.releaseTemplates = new ReleaseTemplatesCollection(this,
                    this.getConnection());
        }

        return this.releaseTemplates;
    }

    /**
     * Lists the product's user role assignments as RoleAssignmentDetails. It queries role
     * assignment children of this product, fetches the full objects, then maps their attributes
     * into the details.
     */
    public List getRoleAssignments() throws DimensionsRuntimeException {
        this.checkState();

        List roleAssignments = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());

        try {
            // get the list of role assignments of users in this product
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", this.admObj,
                    AdmClassNames.ADM_ROLE_ASSIGNMENT_CLASS);
            FilterImpl filter = new FilterImpl();
            filter.criteria().add(new FilterCriterion("-AdmAttrNames.role_assign_users_only",
                    ""));
            // The query returns base ids only, so the full objects are fetched afterwards in one
            // AdmCmd.getObjects call.
            cmd.setAttrValue("-CmdArguments.filter", filter);

            List admRoleBaseIds = (List) cmd.execute();

            // Finding no ids, or no objects for them, yields an empty unmodifiable list rather
            // than null.
            if ((admRoleBaseIds == null) || (admRoleBaseIds.size() == 0)) {
                return Collections.unmodifiableList(new ArrayList());
            }

            List admRoleAssignments = AdmCmd.getObjects(admRoleBaseIds);

            if ((admRoleAssignments == null) ||
                    (admRoleAssignments.size() == 0)) {
                return Collections.unmodifiableList(new ArrayList());
            }

            for (int i = 0; i < admRoleAssignments.size(); i++) {
                                // Each AdmObject is read attribute by attribute. No further server
                                // call is made inside the loop.
                                AdmObject ra = (AdmObject) admRoleAssignments.get(i);

                                // make the role assignment details
                                RoleAssignmentDetails rad = new RoleAssignmentDetails();
                                rad.setUserName((String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_username"));
                                rad.setRoleName((String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_role"));
                                rad.setProjectName((String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_workset"));

                                String partSpec = (String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_part_id");
                                String partVar = (String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_part_var");

                                // A variant, when present, is joined to the part id with a dot.
                                // For example, part id PART_A and variant AIX give PART_A.AIX.
                                // With no variant, the bare id is kept.
                                if (partVar != null) {
                                        partSpec = partSpec + '.' + partVar;
                                }

                                rad.setPartSpec(partSpec);

                                String capability = (String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_cap");

                                // The capability text is matched exactly against the three
                                // RoleCapability names. Any other value, null included, leaves the
                                // capability unset on the details.
                                if (RoleCapability.LEADER.toString().equals(
                                                capability)) {
                                        rad.setCapability(RoleCapability.LEADER);
                                } else if (RoleCapability.PRIMARY.toString()
                                                .equals(capability)) {
                                        rad.setCapability(RoleCapability.PRIMARY);
                                } else if (RoleCapability.SECONDARY.toString()
                                                .equals(capability)) {
                                        rad.setCapability(RoleCapability.SECONDARY);
                                }

                                String real = (String) ra.getAttrValue(
                                        "-AdmAttrNames.role_assign_type");
                                // Only the text R marks the assignment as real. Any other value,
                                // null included, gives false.
                                rad.setReal("R".equals(real));

                                // The result list is created on the first mapped assignment.
                                if (roleAssignments == null) {
                                        roleAssignments = new ArrayList();
                                }

                                roleAssignments.add(rad);
                        }

                        if ((roleAssignments == null) ||
                                        (roleAssignments.size() == 0)) {
                                return null;
                        }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // The caller gets a read-only view, and calling add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(roleAssignments);
    }

    public Types getTypes(TypeScope scope) throws DimensionsRuntimeException {
        // Dispatches by scope to the matching cached getter, so getTypes(ITEM) and getItemTypes()
        // return the same object. USER goes through the $GENERIC check in getUserTypes. Any other
        // value, null included, is rejected.
        if (scope == TypeScope.ITEM) {
            return this.getItemTypes();
        } else if (scope == TypeScope.REQUEST) {
            return this.getRequestTypes();
        } else if (scope == TypeScope.BASELINE) {
            return this.getBaselineTypes();
        } else if (scope == TypeScope.DESIGN_PART) {
            return this.getDesignPartTypes();
        } else if (scope == TypeScope.USER) {
            return this.getUserTypes();
        } else if (scope == TypeScope.PROJECT) {
            return this.getProjectTypes();
        } else {
            throw new IllegalArgumentException("Error: type scope " + scope +
                " in not supported.");
        }
    }

    public Types getUserTypes() throws DimensionsRuntimeException {
        // The check compares the exact product name. It runs on every call, before the cached
        // collection is consulted.
        if (!"$GENERIC".equals(this.getName())) {
            ExceptionHandler.handleException(new AdmObjectException(
                    "Error: user types exist only in the $GENERIC product."));
        }

        if (this.userTypes == null) {
            this.userTypes = new TypesCollection(this, AdmClassNames.ADM_USER_CLASS,
                    this.getConnection());
        }

        return this.userTypes;
    }

    public ValidSets getValidSets() throws DimensionsRuntimeException {
        // Valid sets take no class name, and a single cached collection is shared by all callers.
        if (this.validSets == null) {
            this.validSets = new ValidSetsCollection(this, this.getConnection());
        }

        return this.validSets;
    }

    /**
     * Reads the variant attribute of the wrapped object. It returns null when the handler swallows
     * an AdmException.
     */
    public String getVariant() throws DimensionsRuntimeException {
        this.checkState();

        String value = null;

        try {
            value = (String) admObj.getAttrValue("-AdmAttrNames.variant");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public Types getProjectTypes() {
        // Same lazy pattern as the other Types getters, keyed by the project class. It declares no
        // checked exception.
        if (projectTypes == null) {
            projectTypes = new TypesCollection(this, AdmClassNames.ADM_PROJECT_CLASS,
                    this.getConnection());
        }

        return projectTypes;
    }

    /**
     * Sends the same Assignable.Assign command as assignRole, built from the same arguments, with
     * the remove flag additionally set to TRUE. The part spec is prefixed with the product name
     * exactly as in assignRole.
     */
    public void revokeRole(RoleAssignmentDetails roleAssignment)
        throws DimensionsRuntimeException {
        this.checkState();

        if (roleAssignment == null) {
            throw new NullPointerException("Error: roleAssignment is null");
        }

        // must set the connection here, since removal of
        // a role from a part is done with multiple cmds
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());
        try {
            // The product must be specified when getting the part obj
            AdmObject partObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        this.getName() + ":" + roleAssignment.getPartSpec(),
                        AdmClassNames.ADM_DESIGN_PART_CLASS));
            AdmObject userObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        roleAssignment.getUserName(), AdmClassNames.ADM_USER_CLASS));
            AdmObject roleObj = AdmCmd.getObject(AdmCmd.newAdmBaseId(
                        roleAssignment.getRoleName(), AdmClassNames.ADM_ROLE_CLASS));

            // create the cmd with all required arguments
            Cmd cmd = AdmCmd.getCmd("Assignable.Assign", partObj);
            cmd.setAttrValue("-CmdArguments.user", userObj);
            cmd.setAttrValue("-CmdArguments.role", roleObj);
            cmd.setAttrValue("-CmdArguments.real",
                (roleAssignment.getReal() ? Boolean.TRUE : Boolean.FALSE));

            // set optional arguments
            if (roleAssignment.getCapability() != null) {
                cmd.setAttrValue("-CmdArguments.capability",
                    roleAssignment.getCapability().toString());
            }

            String worksetName = roleAssignment.getProjectName();

            if (worksetName != null) {
                // Same normalisation as in assignRole. The name is trimmed and upper-cased, and a
                // blank name adds no workset argument.
                worksetName = worksetName.trim().toUpperCase();

                if (worksetName.length() > 0) {
                    AdmBaseId baseId = AdmCmd.newAdmBaseId(this.getName() + ":" +
                            worksetName,
                            AdmClassNames.ADM_PROJECT_CLASS);
                    AdmObject worksetObj = AdmCmd.getObject(baseId);
                    cmd.setAttrValue("-CmdArguments.Workset",
                        worksetObj);
                }
            }

            // ...and indicate removal
            cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);

            // The command's String result is only printed to debug output.
            Debug.println((String) this.executeCommand(cmd));
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * Changes the wrapped object only. No command is executed by this method.
     */
    public void setDescription(String description)
        throws DimensionsRuntimeException {
        this.checkState();

        try {
            // always include this attribute in the attribute names of this object
            this.getAttrNames().add("-AdmAttrNames.description");

            // The value is stored as given. A null clears the description on the wrapped object.
            admObj.setAttrValue("-AdmAttrNames.description",
                description);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    // get all parts based on filter (e.g. dependent on state)
    public List getParts(Filter filter) {
        // Returns a new mutable list of PartImpl wrappers built from base ids, or an empty list
        // when nothing matches. An AdmException here is wrapped in DimensionsRuntimeException and
        // thrown directly, not sent to the handler.
        List parts = new ArrayList();

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());

        try {
            // convert smtool filter to darius filter
            solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;

            if (filter != null) {
                // The caller's Filter is converted for the Part class. With no filter, the
                // internal query starts from a new empty one.
                dariusFilter = filter.getDariusFilter(this.getConnection(), Part.class);
            }

            List partsInternal = this.getPartsInternal(dariusFilter);

            for (int i = 0; i < partsInternal.size(); i++) {
                AdmBaseId partId = (AdmBaseId) partsInternal.get(i);
                // Each wrapper gets only the base id and this product's connection. Its attributes
                // are read later through that wrapper.
                Part part = new PartImpl(partId, this.getConnection());
                parts.add(part);
            }
        } catch (AdmException admException) {
            throw new DimensionsRuntimeException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return parts;
    }

    private List getPartsInternal(
        solsario.adm.dimensions.objects.collections.Filter filter)
        throws AdmException {
        // Design parts are queried as children of the base database, not of this product. The
        // product_name criterion added below is what limits results to this product.
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
                AdmGetter.getBaseDatabase(),
                AdmClassNames.ADM_DESIGN_PART_CLASS);

        // restrict the query to this product
        if (filter == null) {
            filter = new FilterImpl();
        }

        // The criterion is appended to whatever filter object is passed in, matching on this
        // product's id. A caller-converted filter therefore gains it as well.
        filter.criteria()
              .add(new FilterCriterion("-AdmAttrNames.product_name",
                admObj.getId()));
        cmd.setAttrValue("-CmdArguments.filter", filter);

        return (List) cmd.execute();
    }

    // return the root part in the product..
    public Part getRootPart() {
        // Asks getParts for this product's open parts sorted by name, and takes the first. It
        // returns null when no open part exists.
        Part part = null;

        try {
            // filter on all open parts in the given product
            Filter filter = new Filter();
            filter.criteria()
                  .add(new Filter.Criterion(-1101 /*PROD_NAME*/, getAdmObject()
                                                             .getId(), 8 /*EQ*/));
            filter.criteria()
                  .add(new Filter.Criterion(-1502 /*STATE*/, "OPEN", 8 /*EQ*/));

            // sort parts by name
            filter.orders()
                  .add(new Filter.Order(-1201 /*NAME*/, -1 /*ASC*/));

            // get all open parts in the given product
            List parts = getParts(filter);

            // get the first part in the sorted list (which is the root part usually)
            if (parts.size() > 0) {
                part = (Part) parts.get(0);
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return part;
    }

    // get all baselines based on filter (e.g. dependent on state)
    public List getBaselines(Filter filter) {
        // Same flow as getParts, but it wraps each base id in BaselineImpl. An empty list comes
        // back when nothing matches.
        List baselines = new ArrayList();

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());

        try {
            // convert smtool filter to darius filter
            solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;

            if (filter != null) {
                // Conversion is done for the Baseline class, so criteria are mapped against
                // baseline attributes.
                dariusFilter = filter.getDariusFilter(this.getConnection(), Baseline.class);
            }

            List baselineIds = this.getBaselinesInternal(dariusFilter);

            for (int i = 0; i < baselineIds.size(); i++) {
                AdmBaseId baselineId = (AdmBaseId) baselineIds.get(i);
                Baseline baseline = new BaselineImpl(baselineId, this.getConnection());
                baselines.add(baseline);
            }
        } catch (AdmException admException) {
            throw new DimensionsRuntimeException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return baselines;
    }

    private List getBaselinesInternal(
        solsario.adm.dimensions.objects.collections.Filter filter)
        throws AdmException {
        // Baselines are queried under the base database and narrowed to this product by the
        // criterion added below.
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
                AdmGetter.getBaseDatabase(), AdmClassNames.ADM_BASELINE_CLASS);

        // restrict the query to this product
        if (filter == null) {
            filter = new FilterImpl();
        }

        // Appends the product_name criterion to the passed filter, as getPartsInternal does.
        filter.criteria()
              .add(new FilterCriterion("-AdmAttrNames.product_name",
                admObj.getId()));
        cmd.setAttrValue("-CmdArguments.filter", filter);

        return (List) cmd.execute();
    }

    // get all projects based on filter (e.g. dependent on state)
    public List getProjects(Filter filter) {
        // Unlike parts and baselines, the internal query returns AdmObjects. Each base id is
        // therefore taken from the object before it is wrapped in ProjectImpl.
        List worksets = new ArrayList();

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(
                this.getConnection());

        try {
            // convert smtool filter to darius filter
            solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;

            if (filter != null) {
                dariusFilter = filter.getDariusFilter(this.getConnection(),
                        Project.class);
            }

            List worksetsInternal = this.getProjectsInternal(dariusFilter);

            // A null internal result is skipped and leaves the list empty.
            if (worksetsInternal != null) {
                for (int i = 0; i < worksetsInternal.size(); i++) {
                    AdmObject worksetInternal = (AdmObject) worksetsInternal.get(i);
                    Project workset = new ProjectImpl(worksetInternal.getAdmBaseId(),
                            this.getConnection());
                    worksets.add(workset);
                }
            }
        } catch (AdmException admException) {
            throw new DimensionsRuntimeException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return worksets;
    }

    private List getProjectsInternal(
        solsario.adm.dimensions.objects.collections.Filter filter)
        throws AdmException {
        // Only the id attribute is requested for each workset, which is enough to take its base id
        // for the wrapper.
        List attrList = new ArrayList();
        attrList.add("-AdmAttrNames.id");

        List wsetObjs = new ArrayList();

        if (filter == null) {
            filter = new FilterImpl();
        }

        filter.criteria()
              .add(new FilterCriterion("-AdmAttrNames.product_name",
                this.getAdmObject().getId()));

        // WorkSet children are listed under the current base database root, narrowed by the
        // product_name criterion. The result is copied into a new list, so a null result becomes
        // an empty list.
        List list = AdmLister.queryChildren(AdmCmd.getCurRootObj(
                    AdmClassNames.ADM_BASEDATABASE_CLASS), WorkSet.class,
                filter, attrList);

        if (list != null) {
            wsetObjs.addAll(list);
        }

        return wsetObjs;
    }

    public PreservationPolicies getPreservationPolicies()
        throws DimensionsRuntimeException {
        // Preservation policies are built once per product object and reused on later calls.
        if (this.preservationPolicies == null) {
            this.preservationPolicies = new PreservationPolicyCollection(this,
                    this.getConnection());
        }

        return this.preservationPolicies;
    }

    /**
     * Writes the application's name into the object attribute but caches its id. getSdaApplication
     * then returns the id without a query, and a null argument clears both.
     */
    public void setSdaApplication(SdaApplication sdaApplication)
        throws DimensionsRuntimeException {
        this.checkState();

        try {
            // always include this attribute in the attribute names of this object
            this.getAttrNames().add("-AdmAttrNames.sda_application");

            if (sdaApplication != null) {
                this.admObj.setAttrValue("-AdmAttrNames.sda_application",
                    sdaApplication.getName());
                this.sdaApplicationId = sdaApplication.getId();
            } else {
                this.admObj.setAttrValue("-AdmAttrNames.sda_application", null);
                this.sdaApplicationId = null;
            }

            // The id is marked known even when null, so a later getSdaApplication returns the
            // cached value without querying.
            this.hasSdaApplicationId = true;
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Mirrors setSdaApplication. The process name goes into the attribute, and the process id is
     * cached for getSdaProcess.
     */
    public void setSdaProcess(SdaProcess sdaProcess)
        throws DimensionsRuntimeException {
        this.checkState();

        try {
            // always include this attribute in the attribute names of this object
            this.getAttrNames().add("-AdmAttrNames.sda_process");

            if (sdaProcess != null) {
                this.admObj.setAttrValue("-AdmAttrNames.sda_process",
                    sdaProcess.getName());
                this.sdaProcessId = sdaProcess.getId();
            } else {
                this.admObj.setAttrValue("-AdmAttrNames.sda_process", null);
                this.sdaProcessId = null;
            }

            // The id is marked known even when null, so getSdaProcess skips its query afterwards.
            this.hasSdaProcessId = true;
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }
}
