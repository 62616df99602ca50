/*
 * Manages the baseline templates of one product for a single scope, given as a class at
 * construction. Names are trimmed and upper-cased for lookup and for removal by name. Listing and
 * single lookups are issued by scope. The parent product supplies the ADM object for creation and
 * the product name given to each BaselineTemplateImpl built here. The generic add and remove
 * overloads check the runtime type and forward to the typed ones, which go through the
 * superclass's internalAdd, getInternal and removeInternal.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaselineTemplates;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BaselineTemplate;
import com.fenmemex.dmclient.objects.BaselineTemplateDetails;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * BaselineTemplatesCollection is implementation of {@link BaselineTemplates} interface.
 */
class BaselineTemplatesCollection extends DimensionsObjectCollectionImpl implements BaselineTemplates {
    /**
     * Passed unchanged to the list, lookup and create calls; the constructor does not check it.
     */
    private Class scope;

    public BaselineTemplatesCollection(Product parent, Class scope, DimensionsConnection connection) {
        super(parent, connection);
        this.scope = scope;
    }

    /**
     * Returns the parent as a Product; its name is handed to each template this collection builds.
     */
    Product getProductScope() {
        return (Product) getParent();
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplates#get(java.lang.String)
     */
    @Override
    public BaselineTemplate get(String name) throws DimensionsRuntimeException {
        if(name != null) {
            name = name.trim().toUpperCase();
        }
        return (BaselineTemplate) super.getInternal(name);
    }
 
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplates#add(com.fenmemex.dmclient.objects.BaselineTemplateDetails)
     */
    @Override
    public BaselineTemplate add(BaselineTemplateDetails details) throws DimensionsRuntimeException {
        // The key is details.getName() as returned; a null details argument throws
        // NullPointerException here.
        return (BaselineTemplate) internalAdd(details.getName(), details); 
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        // A null argument also fails the instanceof test, so it raises DimensionsRuntimeException
        // rather than a NullPointerException.
        if(!(details instanceof BaselineTemplateDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return add((BaselineTemplateDetails)details);
    }

    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        if(name != null) {
            name = name.trim().toUpperCase();
        }
        return super.removeInternal(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.BaselineTemplates#remove(com.fenmemex.dmclient.objects.BaselineTemplate)
     */
    @Override
    public BaselineTemplateDetails remove(BaselineTemplate object) throws DimensionsRuntimeException {
        if(object == null) {
            throw new NullPointerException();
        }
        // The template is removed under the name read from its id attribute, normalised in
        // remove(String). The cast matches runDeleteCommand, which returns
        // BaselineTemplateDetails.
        return (BaselineTemplateDetails) remove(object.getName());
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        if(!(object instanceof BaselineTemplate)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return remove((BaselineTemplate) object);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
     */
    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        try {
            admObj = AdmGetter.getBaselineTemplateById(name, scope);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } 
        // Each new template receives the parent product's name, so its rules collection and rule
        // copies work within that product. Null is returned when the getter yields no object or
        // the handler returned after a failure.
        return (admObj != null)? new BaselineTemplateImpl(admObj, getProductScope().getName(), getConnection()): null;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        try {
            // The list is requested by scope. If the handler returns after a failure, list stays
            // null and is returned as is.
            list = AdmLister.getBaselineTemplateList(scope);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } 
        return list;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
     */
    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException 
    {
        String id = null;
        try {
			// The template's ADM id serves as its name in the collection, matching what
			// BaselineTemplateImpl.getName reads from the id attribute.
			id = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
		} 
		return id;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        try {
            // Requires the parent to be a ProductImpl. The template is created under that
            // product's ADM object with the same scope used for listing and lookup.
            AdmCreator.createBaselineTemplate((BaselineTemplateDetails) details, ((ProductImpl) getParent()).getAdmObject(), scope);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        BaselineTemplate template = (BaselineTemplate) object;
        // The details are captured before deletion and returned afterwards, giving the caller a
        // record of the removed template.
        BaselineTemplateDetails details = new BaselineTemplateDetails(template);
        
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) template);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } 
        return details;
    }
}
