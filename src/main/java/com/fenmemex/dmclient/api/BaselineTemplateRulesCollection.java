/*
 * Holds the rules of one baseline template and turns the generic operations of its superclass into
 * ADM calls. Rules are keyed by their type id, trimmed and upper-cased when adding, getting and
 * removing by name. Listing and single lookups are scoped to the parent template's ADM object, and
 * the product name taken at construction is passed to every create call. Typed add and remove
 * overloads sit beside generic ones that only check the runtime type and delegate. Deletion
 * snapshots a rule's details before deleting it so they can be returned to the caller.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaselineTemplateRules;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BaselineTemplate;
import com.fenmemex.dmclient.objects.BaselineTemplateRule;
import com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * BaselineTemplateRulesCollection is implementation of {@link BaselineTemplateRules} interface.
 */
class BaselineTemplateRulesCollection extends DimensionsObjectCollectionImpl implements BaselineTemplateRules {
    /**
     * Passed to every rule creation; the constructor rejects null.
     */
    String productName;

    public BaselineTemplateRulesCollection(BaselineTemplate parent, String productName, DimensionsConnection conn) {
        super(parent, conn);

        if(productName == null) {
            throw new NullPointerException("Error: productName is null.");
        }
        this.productName = productName;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplateRules#add(com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails)
     */
    @Override
    public BaselineTemplateRule add(BaselineTemplateRuleDetails details) throws DimensionsRuntimeException {
        if(details == null) {
            throw new NullPointerException("Error: details is null");
        }
        // The key is the normalised type name, so " src " becomes "SRC". A details object whose
        // getTypeName() returns null fails here with a NullPointerException.
        return (BaselineTemplateRule) internalAdd(details.getTypeName().trim().toUpperCase(), details); 
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        // A null argument also fails the instanceof test, so it raises DimensionsRuntimeException
        // instead of the NullPointerException thrown by the typed overload.
        if(!(details instanceof BaselineTemplateRuleDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return add((BaselineTemplateRuleDetails)details);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplateRules#get(java.lang.String)
     */
    @Override
    public BaselineTemplateRule get(String name) throws DimensionsRuntimeException {
        // Normalised the same way as in add, so "src" and "SRC " find the same rule. A null name
        // is passed unchanged to getInternal.
        if(name != null) {
            name = name.trim().toUpperCase();
        }
        return (BaselineTemplateRule) super.getInternal(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
     */
    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The parent is cast to BaselineTemplateImpl to reach its ADM object, so the parent
            // must be that implementation, as it is when BaselineTemplateImpl.getRules builds this
            // collection. Null is returned when the getter yields no object or the handler
            // returned after a failure.
            admObj = AdmGetter.getBaselineTemplateRuleById(name, ((BaselineTemplateImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return (admObj != null)? new BaselineTemplateRuleImpl(admObj, getConnection()): null;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // If the handler returns after a failure, list is still null and is returned as is.
            list = AdmLister.getBaselineTemplateRuleList(((BaselineTemplateImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
     */
    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException 
    {
        String value = null;
        try {
			// The ADM id serves as the rule name, the same type id that add uses as the key.
			value = admObj.getId();
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
		return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplateRules#remove(com.fenmemex.dmclient.objects.BaselineTemplateRule)
     */
    @Override
    public BaselineTemplateRuleDetails remove(BaselineTemplateRule object) throws DimensionsRuntimeException {    	
        BaselineTemplateRuleDetails details = null;
        if(object == null ) {
            throw new NullPointerException();
        } 
    		// The rule is located by its type name, which remove(String) normalises before calling
    		// removeInternal. The cast of the result matches runDeleteCommand below, which returns
    		// BaselineTemplateRuleDetails.
    		details = (BaselineTemplateRuleDetails) remove(object.getTypeName());
        return details;
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        if(!(object instanceof BaselineTemplateRule)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return remove((BaselineTemplateRule) object);
    }

	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
		if (name != null) {
			name = name.trim().toUpperCase();
		}
		return super.removeInternal(name);
	}    
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Creation is scoped to the parent template's ADM object and to productName. details
            // must be a BaselineTemplateRuleDetails, which both add overloads ensure before
            // reaching here.
            AdmCreator.createBaselineTemplateRule((BaselineTemplateRuleDetails) details, ((BaselineTemplateImpl) getParent()).getAdmObject(), productName);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        BaselineTemplateRule btRule = (BaselineTemplateRule) object;
        // The details are built while the rule can still be read, before the delete call, and are
        // returned afterwards so the caller keeps a copy of what was removed.
        BaselineTemplateRuleDetails details = new BaselineTemplateRuleDetails(btRule);
        
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) btRule);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
        	DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return details;
    }
}
