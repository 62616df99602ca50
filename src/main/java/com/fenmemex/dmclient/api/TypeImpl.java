/*
 * Wraps a Dimensions type AdmObject and serves the type's properties, lifecycle assignment,
 * attribute rules and role-section attribute lists. Calls that reach the server bind this object's
 * connection to the current thread with DimensionsConnectionManager.setThreadConnection and pass
 * the returned value to unsetThreadConnection in a finally block. Each AdmException is routed to
 * ExceptionHandler, and the method then falls through to its default result. Several results are
 * memoised in instance fields: the attribute collections, the default role section, the role names
 * and a map of attribute lists. flush() drops all of them so the next call queries the server
 * again.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeBlocks;
import com.fenmemex.dmclient.collections.AttributeDefinitions;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeRuleDetails;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.LocalAttributeDefinition;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.RoleSection;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.Validset;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.Cmd;

/**
 * Dimensions type implementation class.
 * 
 */
abstract class TypeImpl extends DimensionsObjectImpl implements Type
{
    /**
     * Two role-section names that the attribute cache treats as equivalent. A list fetched for
     * either name is also stored under the other name's key for the same state pair.
     */
    private static final String ROLE_SECTION_ALL = "$ALL";
    private static final String ROLE_SECTION_ALL_SECTIONS = "$ALL_ROLE_SECTIONS";

    /**
     * These collection views are created lazily on first request and set back to null by flush().
     */
    AttributeBlocks blocks;
    AttributeDefinitions sfsvAttributes;
    AttributeDefinitions sfmvAttributes;

    /**
     * Cached result of getDefaultRoleSection. The paired flag records whether the query has
     * already run, so a failed or empty query is not repeated until flush().
     */
    private String defaultRoleSection;
    private boolean defaultRoleSectionQueried;
    /**
     * Role ids cached by getRoleSections. Null means they have not been loaded yet.
     */
    private List roleNames;
    /**
     * Joins role section, from-state and to-state into cache keys. For example "R", "OPEN" and
     * "DONE" give "R/OPEN/DONE".
     */
    private static final String CACHE_PATH_SEPARATOR = "/";
    /**
     * Cache of attribute lists with two kinds of key: the plain role-section name used by the
     * three-argument getAttributesForRoleSection, and the composite keys built by getCacheKey. It
     * is a plain HashMap with no synchronisation.
     */
    private Map<String,List<AttributeDefinition>> roleSectionToAttributesMap ;
    
    /**
     * Every cache starts empty, which is the same state that flush() restores.
     */
    public TypeImpl(AdmObject admObj, DimensionsConnection connection)
    {
        super(admObj, connection);

        blocks = null;
        sfsvAttributes = null;
        sfmvAttributes = null;
        
        defaultRoleSection = "";
        defaultRoleSectionQueried = false;
        
        roleNames = null;

        roleSectionToAttributesMap = new HashMap<String,List<AttributeDefinition>>();

    }

    /**
     * Reads the type id from the wrapped object. On AdmException the handler is invoked, and if it
     * returns, null is returned.
     */
    @Override
    public String getName()
            throws DimensionsRuntimeException
    {
        checkState();

        String name = null;
        try
        {
            name = (String)admObj.getAttrValue("-AdmAttrNames.id");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return name;
    }

    @Override
    public String getDescription()
            throws DimensionsRuntimeException
    {
        checkState();

        String description = null;
        try
        {
            description = (String)admObj.getAttrValue("-AdmAttrNames.type_desc");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return description;
    }

    /**
     * The attribute name is registered in getAttrNames() before the value is stored, so the change
     * is tracked together with the new value.
     */
    @Override
    public void setDescription(String description)
            throws DimensionsRuntimeException
    {
        checkState();

        try
        {
            getAttrNames().add("-AdmAttrNames.type_desc");
            admObj.setAttrValue("-AdmAttrNames.type_desc", description);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }    
    
    /**
     * A missing or empty product name returns null without touching the product collection.
     * Otherwise the product is looked up by name in the base database's Products collection.
     */
    @Override
    public Product getProduct() throws DimensionsRuntimeException {
        checkState();
        
        Product product = null;
        try
        {
            String productName = (String)admObj.getAttrValue("-AdmAttrNames.product_name");
            
            if (productName == null || productName.length() == 0)
                return null;
            
            Products products = getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            product = products.get(productName);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return product;
    }

    /**
     * The thread connection stays bound around the AdmGetter call. The finally block also unbinds
     * it on the early null return.
     */
    @Override
    public Lifecycle getLifecycle() throws DimensionsRuntimeException 
    {
        checkState();
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
 
        Lifecycle lcObj = null;
        try
        {
            AdmObject admLcObj = AdmGetter.getTypeLifecycle(getAdmObject());
            
            if (admLcObj == null)
                return null;

            lcObj = new LifecycleImpl(admLcObj, getConnection());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return lcObj;
    }
    
    /**
     * The last argument of assignLifecycleToType is false to assign and true to deassign. Passing
     * null removes the current lifecycle, which is looked up first; if the type has none, nothing
     * is done. The nested getLifecycle call binds and restores the thread connection itself,
     * inside this method's own binding.
     */
    @Override
    public void setLifecycle(Lifecycle lifecycle) throws DimensionsRuntimeException 
    {
        checkState();
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            if (lifecycle != null)
            {
                // The cast requires the Lifecycle to be a DimensionsObjectImpl; any other
                // implementation raises ClassCastException.
                AdmRelator.assignLifecycleToType(
                    ((DimensionsObjectImpl)lifecycle).getAdmObject(), getAdmObject(), false);
            }
            else
            {
                // to deassign lifecycle from type you should get it first
                lifecycle = getLifecycle();
                
                if (lifecycle != null)
                {
                    AdmRelator.assignLifecycleToType(
                            ((DimensionsObjectImpl)lifecycle).getAdmObject(), getAdmObject(), true);
                }
            }
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    
    /**
     * Returns -1 when the type_template2 value is absent and the stored integer otherwise. It
     * returns 0 only when an AdmException is handled and the handler returns.
     */
    @Override
    public int getOptions() 
        throws DimensionsRuntimeException
    {
        checkState();
        
        Integer template = null;
        try
        {
            template = (Integer)admObj.getAttrValue("-AdmAttrNames.type_template2");
            int options = -1;
            if (template != null)
                options = ((Integer)template).intValue();
            
            return options;
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        
        return 0;
    }

    /**
     * The options value is boxed and stored after its attribute name is marked as changed.
     */
    @Override
    public void setOptions(int options) 
        throws DimensionsRuntimeException
    {
        checkState();
        
        try
        {
            getAttrNames().add("-AdmAttrNames.type_template2");
            admObj.setAttrValue("-AdmAttrNames.type_template2", new Integer(options));
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Copies the source type's attribute definitions into this type through AdmCreator. A null
     * source is rejected before the connection is bound, so there is no binding to undo.
     */
    @Override
    public void copyAttributes(Type sourceType)
        throws DimensionsRuntimeException
    {
        checkState();
        
        if (sourceType == null) 
            throw new NullPointerException("Error: sourceType is null.");

        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            AdmCreator.copyAttributes(getAdmObject(), ((DimensionsObjectImpl)sourceType).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    
    /**
     * The collection is built once and reused until flush(). Unlike most accessors, this one does
     * not call checkState.
     */
    @Override
    public AttributeBlocks getAttributeBlocks() 
        throws DimensionsRuntimeException
    {
        if (blocks == null)
        {
            blocks = new AttributeBlocksCollection(this, getConnection());
        }
        
        return blocks;
    }

    /**
     * Any attrType other than SFSV is served by the multi-value collection.
     */
    @Override
    public AttributeDefinitions getAttributeDefinitions(AttributeType attrType) 
        throws DimensionsRuntimeException
    {
        if (attrType == null)
            throw new NullPointerException("Error: attrType is null");
        
        if (AttributeType.SFSV == attrType)
        {
            return getSFSVAttributeDefinitions();
        }
        else
        {
            return getSFMVAttributeDefinitions();
        }
    }

    public AttributeDefinitions getSFSVAttributeDefinitions() 
        throws DimensionsRuntimeException
    {
        if (sfsvAttributes == null)
        {
            sfsvAttributes = new AttributeDefinitionsCollection(this, AttributeType.SFSV, getConnection());
        }
        
        return sfsvAttributes;
    }

    public AttributeDefinitions getSFMVAttributeDefinitions() 
        throws DimensionsRuntimeException
    {
        // User object types are refused through ExceptionHandler, because they support only SFSV
        // attributes.
        if (this instanceof UserTypeImpl)
            ExceptionHandler.handleException(
                    new AdmException("Error: user object types support only SFSV attributes."));
        
        if (sfmvAttributes == null)
        {
            sfmvAttributes = new AttributeDefinitionsCollection(this, AttributeType.SFMV, getConnection());
        }
        
        return sfmvAttributes;
    }

    /**
     * Copies the attribute rules from sourceType onto this type. The null check and the connection
     * handling follow the same pattern as copyAttributes.
     */
    @Override
    public void copyRules(Type sourceType)
            throws DimensionsRuntimeException
    {
        checkState();
        
        if (sourceType == null) 
            throw new NullPointerException("Error: sourceType is null.");
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            AdmCreator.copyRules(getAdmObject(), 
                    ((DimensionsObjectImpl)sourceType).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    
    /**
     * The checks run in a fixed order, both before the connection is bound. A null ruleDetails
     * raises NullPointerException first, then a USER-scope type raises
     * UnsupportedOperationException.
     */
    @Override
    public void addRule(AttributeRuleDetails ruleDetails)  
        throws DimensionsRuntimeException
    {
        if (ruleDetails == null)
            throw new NullPointerException("Error: ruleDetails is null.");

        if (getScope() == TypeScope.USER)
            throw new UnsupportedOperationException("Error: attribute rules are not supported by user types.");
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            AdmCreator.createRule(ruleDetails, getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
        
    /**
     * Mirrors addRule and removes the matching rule through AdmDeletor, with the same argument and
     * scope checks.
     */
    @Override
    public void deleteRule(AttributeRuleDetails ruleDetails) 
    throws DimensionsRuntimeException
    {
        if (ruleDetails == null)
            throw new NullPointerException("Error: ruleDetails is null.");

        if (getScope() == TypeScope.USER)
            throw new UnsupportedOperationException("Error: attribute rules are not supported by user types.");

        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            AdmDeletor.deleteRule(ruleDetails, getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * The attribute name is trimmed and upper-cased, so " status " becomes "STATUS". That
     * normalised form is what each returned AttributeRuleDetails carries. Both the empty and the
     * filled result are unmodifiable lists.
     */
    @Override
    public List getAttributeRules(String attrName) 
        throws DimensionsRuntimeException
    {
        if (attrName == null)
            throw new NullPointerException("Error: attrName is null.");
        
        attrName = attrName.trim().toUpperCase();
        
        if (getScope() == TypeScope.USER)
            throw new UnsupportedOperationException("Error: attribute rules are not supported by user types.");

        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        List attrRules = new ArrayList();
        
        try
        {
            AdmObject attrObj = 
                AdmGetter.getAttributeDefinitionById(attrName, getAdmObject());
                               
            // Throwing here lands in the catch below, so a missing attribute is reported through
            // ExceptionHandler like any server error. The message names the parent class, product
            // and type.
            if (attrObj == null)
                throw new AdmObjectException("Error: there is no attribute "+ 
                        attrName + " associated with " + 
                        TypeUtils.getClassName(
                                (Class)AdmCmd.getAttributeValue(getAdmObject(), 
                                                                "-AdmAttrNames.parent_class")) +
                        " type "+ AdmCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.product_name")  + 
                        ":" + getName());

            List admAttrRules = AdmLister.getAttributeRuleList(attrObj, null);
            // Returning from inside the try still runs the finally block that unbinds the thread
            // connection.
            if (admAttrRules == null || admAttrRules.size() == 0)
                return Collections.unmodifiableList(new ArrayList());
                    
            for (Iterator it = admAttrRules.iterator(); it.hasNext();)
            {
                AdmObject attrRuleObj = (AdmObject)it.next();
                
                // Null entries are skipped instead of producing a details object with empty
                // fields.
                if (attrRuleObj == null)
                    continue;
                
                AttributeRuleDetails details = new AttributeRuleDetails();
                
                details.setAttributeName(attrName);
                details.setUserRole(
                        (String)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_role_name"));
                details.setCurrentStatus(
                        (String)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_current_status"));
                details.setNewStatus(
                       (String)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_new_status"));
                details.setDisplayable(
                        (Boolean)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_is_displayable"));
                details.setMandatory(
                        (Boolean)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_is_mandatory"));
                details.setUpdatable(
                        (Boolean)attrRuleObj.getAttrValue("-AdmAttrNames.attrrule_is_updateable"));

                attrRules.add(details);
           }
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return Collections.unmodifiableList(attrRules);
    }
    
    /**
     * The flag is set before the query runs, so a failure is not retried: later calls return the
     * stored value until flush(). The query asks for the child RoleSection relationship marked as
     * default and keeps the spec string of the result.
     */
    @Override
    public String getDefaultRoleSection() {
        if (defaultRoleSectionQueried) 
            return defaultRoleSection;
        
        defaultRoleSectionQueried = true;
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild", getAdmObject());
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", RoleSection.class);
            cmd.setAttrValue("-AdmAttrNames.rel_is_default", Boolean.TRUE);
            
            AdmSpec spec = (AdmSpec) cmd.execute();
            defaultRoleSection = spec.getSpec();
            
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return defaultRoleSection;
    }

    /**
     * roleNames is assigned before the query, so a failure leaves an empty or partly filled list
     * cached. The returned list is the cached list itself, so changes made by a caller show up in
     * later calls.
     */
    @Override
    public List getRoleSections() {
        if (roleNames != null)
            return roleNames;
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        roleNames = new ArrayList();
        try {
            List roles = AdmLister.getRoleList((
                    solsario.adm.dimensions.objects.Type)getAdmObject());
            
            for (int i=0; i<roles.size(); i++) {
                AdmObject role = (AdmObject)roles.get(i);
                roleNames.add(role.getId());
            }
   
        } catch (AdmException admException) {
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return roleNames;
    }

    /**
     * Delegates without requesting any valid-set data.
     */
    @Override
    public List<AttributeDefinition> getAttributesForRoleSection(String roleSection) {
        return getAttributesForRoleSection(roleSection, false, false);
    }

    /**
     * The cache lookup here uses the plain role-section name and ignores both flags. Whichever
     * call first fills the entry decides which valid-set data the cached definitions carry.
     */
    @Override
    public List<AttributeDefinition> getAttributesForRoleSection(String roleSection, boolean queryValidSetAttrs, boolean queryValidSetValues) {
        if(roleSectionToAttributesMap.get(roleSection)!=null){
            return roleSectionToAttributesMap.get(roleSection);
        }
        List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            // Uses the type's current status and its first next state. forceQuery is false, so the
            // inner method may still answer from its composite-key cache.
            String fromState = getState();
            String toState = getNextState();
	
            attributes = getAttributesForRoleSection( fromState, toState, roleSection, queryValidSetAttrs, queryValidSetValues, false );
            // Reached only when no AdmException occurred, so failures are never cached under the
            // plain name.
            roleSectionToAttributesMap.put(roleSection,attributes);
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        } 
        
        return attributes;
    }

    /**
     * Runs the query against this type's own AdmObject.
     */
    @Override
    public List<AttributeDefinition> getAttributesForRoleSection(String fromState, String toState, String roleSection, boolean queryValidSetAttrs, boolean queryValidSetValues, boolean forceQuery) {
        return getAttributesForRoleSection(getAdmObject(), fromState, toState, roleSection, queryValidSetAttrs, queryValidSetValues, forceQuery);
    }

    /**
     * Resolves the attribute definitions visible to a role section for a status transition, by one
     * of three paths. It returns a list cached under the composite key, or filters a cached
     * ROLE_SECTION_ALL list by the numbers from getAttributesNumbers, or runs a full filtered
     * server query followed by batch property loads. The cache key uses the states exactly as
     * passed, before any defaulting.
     */
    List<AttributeDefinition> getAttributesForRoleSection(AdmObject admObject, String fromState, String toState, String roleSection, boolean queryValidSetAttrs, boolean queryValidSetValues, boolean forceQuery) {
        
        // The states are used as passed, so null states give a key like "R/null/null", because
        // StringBuilder.append writes null as "null".
        String cacheKey = getCacheKey(roleSection, fromState, toState);
        
        // forceQuery skips both cache lookups, but the result is still stored at the end, so a
        // forced call refreshes the cache.
        if(!forceQuery && roleSectionToAttributesMap.get(cacheKey)!=null){
            return roleSectionToAttributesMap.get(cacheKey);
        }
        
        String cacheKeyAll = getCacheKey(ROLE_SECTION_ALL, fromState, toState);
        String cacheKeyAllSections = getCacheKey(ROLE_SECTION_ALL_SECTIONS, fromState, toState);

        List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            boolean isGotFromCache = false;
            // When a full ROLE_SECTION_ALL list is cached for the same states, the server supplies
            // only the attribute numbers for this section, and the matching definitions are picked
            // from the cached list. For example, numbers {3, 7} against a cached list numbered 1,
            // 3, 5, 7 yield the definitions 3 and 7, in the set's iteration order.
            if (!forceQuery) {
                List<AttributeDefinition> cachedAllAttrList = roleSectionToAttributesMap.get(cacheKeyAll);
                if(!roleSection.equals(cacheKeyAll) && !roleSection.equals(cacheKeyAllSections) && cachedAllAttrList!=null) {
                        isGotFromCache=true;
                        // An empty fromState is passed as null, so getAttributesNumbers falls back
                        // to the type's current state.
                        for(Integer curNum:getAttributesNumbers(roleSection, StringUtils.isEmpty(fromState) ? null : fromState)){
                            for(AttributeDefinition def:cachedAllAttrList){
                                int cacheNum = def.getNumber();
                                // curNum is an Integer and cacheNum an int, so the comparison
                                // unboxes and compares by value.
                                if(curNum==cacheNum){
                                    attributes.add(def);
                                }
                            }
                        }	             
                    }
                }
            
            if(!isGotFromCache){
	            // First, prepare AdmFilter.
	            AdmObject roleDefinition = AdmCmd.getObject( new AdmSpec(roleSection, RoleDefinition.class) );
	            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
	            if( roleDefinition != null )
	            {
	                filter.criteria().add( new FilterCriterion( "-CmdArguments.roleDefinition", roleDefinition ) ); 
	                // These defaults change only local variables; the cache keys were already
	                // built from the original arguments.
	                if(StringUtils.isEmpty( fromState )) fromState = getState();
	                filter.criteria().add( new FilterCriterion( "-AdmAttrNames.status", fromState ) ); 
	            	if(StringUtils.isEmpty(toState)) toState=getNextState();
	            	if(!StringUtils.isEmpty(toState))
	            		filter.criteria().add( new FilterCriterion( "-CmdArguments.status", toState) ); 
	            }
	
	            // Query attributes.
	            Cmd attrCmd = AdmCmd.getCmd("WithAttrs.Get", admObject);
	            attrCmd.setAttrValue("-CmdArguments.filter", filter);
	            attrCmd.setAttrValue("-CmdArguments.attributeNames", "-AdmAttrNames.user_defined_attributes");
	            // Each returned element is an Attribute that carries its admclient definition.
	            List attrs = (List) attrCmd.execute();
	            
	            // convert admclient attribute definitions into local attribute definitions
	            List<LocalAttributeDefinition> localAttrDefs = new ArrayList<LocalAttributeDefinition>();
	            for (int i = 0; i < attrs.size(); ++i) {
	                
	                Attribute attr = (Attribute)attrs.get(i);
	                
	                solsario.adm.dimensions.objects.userattrs.AttributeDefinition admAttrDef = attr.getAttributeDefinition();
	                
	                // Only definitions that exist and are displayed are kept. Any others are left
	                // out of both the result and the later property query.
	                if (admAttrDef != null) {
	                    boolean isDisplayed = admAttrDef.isDisplayed();
	                    if ( isDisplayed ) {
	                    	AdmObject type = getAdmObject();
	                    	// The spec is "<type uid>:<attribute number>", so uid 42 and number 5
	                    	// give "42:5". The uid comes from this type's own object, not from the
	                    	// admObject argument.
	                    	String typeId = String.valueOf(((AdmUid)type.getAdmBaseId()).getUid());
	                    	String attrSpec = typeId+":"+admAttrDef.getAttrNo();
	                        LocalAttributeDefinition localAttrDef = 
	                            new LocalAttributeDefinition( new AdmSpec( attrSpec, LocalAttributeDefinition.class ) );
	
	                        // query separately attribute number property to uniquely identify each attribute by type id and number
	                        localAttrDef.setAttrValue("-AdmAttrNames.ATTRDEF_ATTRNO", 
	                                admAttrDef.getAttrValue("-AdmAttrNames.ATTRDEF_ATTRNO"));
	
	                        // Flags already returned by the first query are copied across so the
	                        // batch request below does not have to fetch them.
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_IS_MANDATORY", admAttrDef.isMandatory() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_IS_UPDATABLE", admAttrDef.isUpdatable() );
	
	                        // we don't request 'is_displayed' attribute
	                        localAttrDef.setAttrValue( "-AdmAttrNames.attrdef_is_display", isDisplayed );
	
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_IS_ALLREVS", admAttrDef.isAllRevisions() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_IS_MULTIVALUED", admAttrDef.isMultiValued() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_IS_UNIQUE", admAttrDef.isUniqueValue() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_DISPLAYWIDTH", admAttrDef.getDisplayWidth() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT", admAttrDef.getDisplayHeight() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_DISPLAYORDER", admAttrDef.getDisplayOrder() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_PROMPT", admAttrDef.getPrompt() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_MCBCOLUMN", admAttrDef.getMcbColumn() );
	                        localAttrDef.setAttrValue( "-AdmAttrNames.ATTRDEF_BLOCK", admAttrDef.getAttrValue( "-AdmAttrNames.ATTRDEF_BLOCK" ) );
	
	                        AttributeDefinition attrDef = null;
	                        if (queryValidSetValues) {
	                            attrDef = new AttributeDefinitionImpl(localAttrDef, getConnection(), true);
	                        } else {
	                            attrDef = new AttributeDefinitionImpl(localAttrDef, getConnection());
	                        }
	
	                        // Both lists grow in step, so localAttrDefs holds the local objects
	                        // behind the returned definitions.
	                        localAttrDefs.add( localAttrDef );
	                        attributes.add(attrDef);
	                    }
	                }
	            }
	            
	            // now we can request the rest of attribute definition properties
	            if (localAttrDefs != null && localAttrDefs.size() > 0) {
	                // A single batch WithAttrs.Get loads the remaining properties onto every local
	                // definition at once instead of issuing one request per attribute. Its return
	                // value is not used.
	                Cmd getObjCmd = AdmCmd.getCmd("WithAttrs.Get", localAttrDefs);
	                List<String> attrNames = new ArrayList<String>();
	                attrNames.add("-AdmAttrNames.id");
	                attrNames.add("-AdmAttrNames.ATTRDEF_ATTRTYPE");
	                attrNames.add("-AdmAttrNames.ATTRDEF_ACTUALWIDTH");
	                attrNames.add("-AdmAttrNames.attrdef_help_message");
	                attrNames.add("-AdmAttrNames.ATTRDEF_LOVCOLUMN");
	                attrNames.add("-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY");
	                attrNames.add("-AdmAttrNames.ATTRDEF_IS_PREVREV");
	                attrNames.add("-AdmAttrNames.ATTRDEF_IS_SENSITIVE");
	                attrNames.add("-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED");
	                attrNames.add("-AdmAttrNames.ATTRDEF_DATATYPE");
	                attrNames.add("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
	                attrNames.add("-AdmAttrNames.ATTRDEF_TYPE_NAME");
	                attrNames.add("-AdmAttrNames.ATTRDEF_TYPE_OBJ");
	                attrNames.add("-AdmAttrNames.attrdef_type_uid");
	                attrNames.add("-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME");
	                attrNames.add("-AdmAttrNames.ATTRDEF_VALIDSET_UID");
	                // The valid-set object loaded here is what the valid-set step below reads back
	                // from each definition.
	                attrNames.add("-AdmAttrNames.attrdef_validset_obj");
	                attrNames.add("-AdmAttrNames.attrdef_default_value");
	                
	                getObjCmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
	                
	                getObjCmd.execute();
	            }
	
	            // if requested, initialize all valid set objects and
	            // their properties
	            if (queryValidSetAttrs || queryValidSetValues) {
	                // Collects the valid sets loaded by the batch above; definitions without one
	                // are skipped.
	                List<Validset> vsets = new ArrayList<Validset>();
	                for (LocalAttributeDefinition localAttrDef : localAttrDefs) {
	                    Validset vset = (Validset)localAttrDef.getAttrValue("-AdmAttrNames.attrdef_validset_obj");
	                    if (vset != null) {
	                        vsets.add(vset);
	                    }
	                }
	
	                if (vsets != null && vsets.size() > 0) {
	                    // One batch request covers all valid sets. Descriptive properties are
	                    // requested when queryValidSetAttrs is set, display order and the eight
	                    // column value lists when queryValidSetValues is set, and both when both
	                    // are set.
	                    Cmd getObjCmd = AdmCmd.getCmd("WithAttrs.Get", vsets);
	                    List<String> attrNames = new ArrayList<String>();
	                    
	                    if (queryValidSetAttrs) {
	                        attrNames.add("-AdmAttrNames.id");
	                        attrNames.add("-AdmAttrNames.product_name");
	                        attrNames.add("-AdmAttrNames.description");
	                        attrNames.add("-AdmAttrNames.validset_num_cols");
	                        attrNames.add("-AdmAttrNames.validset_validation_err_msg");
	                    }
	
	                    if (queryValidSetValues) {
	                        attrNames.add("-AdmAttrNames.validset_display_order");
	                        attrNames.add("-AdmAttrNames.validset_column1_values");
	                        attrNames.add("-AdmAttrNames.validset_column2_values");
	                        attrNames.add("-AdmAttrNames.validset_column3_values");
	                        attrNames.add("-AdmAttrNames.validset_column4_values");
	                        attrNames.add("-AdmAttrNames.validset_column5_values");
	                        attrNames.add("-AdmAttrNames.validset_column6_values");
	                        attrNames.add("-AdmAttrNames.validset_column7_values");
	                        attrNames.add("-AdmAttrNames.validset_column8_values");
	                    }
	
	                    getObjCmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
	
	                    getObjCmd.execute();
	                }
	            }
	        }
            // Stored whichever path produced the list, including the filtered-cache path and
            // forced queries.
            roleSectionToAttributesMap.put(cacheKey,attributes);
            // Storing the list under the other ALL name's key lets a later request for either name
            // reuse it. It also makes the list available as the source for the filtered path
            // above.
            if(roleSection.equals(ROLE_SECTION_ALL)){
               roleSectionToAttributesMap.put(cacheKeyAllSections,attributes);
             }
             else if(roleSection.equals(ROLE_SECTION_ALL_SECTIONS)){
                roleSectionToAttributesMap.put(cacheKeyAll,attributes);
             }
            
        } catch( AdmException e ) {
            // If the handler returns, nothing has been cached for this call and the partly built
            // list is returned.
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        } 

        return attributes;
    }

    /**
     * Concatenates the three parts around the separator. For example ("R", "OPEN", null) gives
     * "R/OPEN/null".
     */
    private String getCacheKey(String roleSection, String fromState, String toState) {
        return new StringBuilder(roleSection).append(CACHE_PATH_SEPARATOR).append(fromState).append(CACHE_PATH_SEPARATOR).append(toState).toString();
    }

    /**
     * Uses the type's current state.
     */
    @Override
    public Set<Integer> getAttributesNumbers(String roleSection) {
        return getAttributesNumbers(roleSection, null);
    }
    
    /**
     * Sends an RPC GetRSAttrs request for the current user, this type, the status and the role.
     * Only a reply starting with "SUCCESS: " is parsed, and its remainder is split on spaces, so
     * "SUCCESS: 3 7 12" gives {3, 7, 12}. Any other reply yields an empty set, and repeated
     * numbers collapse into one. A non-numeric token raises NumberFormatException, which is not
     * caught here.
     */
    @Override
    public Set<Integer> getAttributesNumbers(String roleSection, String fromState) {
        Set<Integer> resultSet = new HashSet<Integer>();
        
        DimensionsConnection dc = 
            DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            // Only null triggers the default; an empty string is sent as given.
            if (fromState == null) {
                fromState = getState();
            }
            
            Cmd cmd = AdmCmd.getCmd( "RPC GetRSAttrs" );

            cmd.setAttrValue( "uidObject", getAdmObject() );
            cmd.setAttrValue( "user", AdmCmd.getCurRootObj(solsario.adm.dimensions.objects.User.class).getId() );
            cmd.setAttrValue( "typeObject", getAdmObject() );
            cmd.setAttrValue( "status", fromState );
            cmd.setAttrValue( "role", roleSection );

            String result = (String) cmd.execute();
            
            if (result.startsWith("SUCCESS: ")) {
                result = result.substring("SUCCESS: ".length());
                StringTokenizer st = new StringTokenizer(result, " ");
                while (st.hasMoreTokens()) {
                    resultSet.add(new Integer(st.nextToken()));
                }
            }
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return resultSet;
    }

    /**
     * Reads the cached status first. If it is absent, AdmHelperCmd fetches it into the object and
     * the status is read again; the result may still be null.
     */
    private String getState() throws AdmException {
        String state = (String)getAdmObject().getAttrValue( "-AdmAttrNames.status" );
        if (state == null) {
            AdmHelperCmd.getAttributeValue( getAdmObject(), "-AdmAttrNames.status", true );
            state = (String)getAdmObject().getAttrValue( "-AdmAttrNames.status" );
        }
        return state;
    }

    /**
     * Takes the first entry of next_states. It returns null when the list is missing or empty or
     * when the query throws, and callers then add no target-status criterion.
     */
    private String getNextState(){
        String nextStatus = null;
        try{
            List nextStates = (List)AdmCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.next_states");
            if(nextStates!=null && nextStates.size()>0){
                nextStatus=(String)nextStates.get(0); //it should be as always single value
            }
        }catch(AdmException e){
        }
        return nextStatus;
    }

    /**
     * Resets every cache to its constructor state. The map is replaced rather than cleared, so
     * lists already handed out are left as they are.
     */
    @Override
    public void flush() {
        blocks = null;
        sfsvAttributes = null;
        sfmvAttributes = null;
        
        defaultRoleSection = "";
        defaultRoleSectionQueried = false;
        
        roleNames = null;

        roleSectionToAttributesMap = new HashMap<String,List<AttributeDefinition>>();

    }

    /**
     * A missing value counts as not disabled.
     */
    @Override
    public boolean isDisabled() throws DimensionsRuntimeException {
        checkState();

        Boolean value = null;
        try
        {
            value = (Boolean)admObj.getAttrValue("-AdmAttrNames.type_disabled");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value != null && value.booleanValue();
    }    

    /**
     * Unlike the other setters, this one registers the attribute name before entering the try
     * block; the value is stored as a Boolean constant.
     */
    @Override
    public void setDisabled(boolean disabled) throws DimensionsRuntimeException {
        checkState();
        getAttrNames().add("-AdmAttrNames.type_disabled");
        try{
            admObj.setAttrValue("-AdmAttrNames.type_disabled", disabled ? 
                    Boolean.TRUE : Boolean.FALSE);
        }catch(AdmException e){
            ExceptionHandler.handleException(e);
        }
    }  
    
}
