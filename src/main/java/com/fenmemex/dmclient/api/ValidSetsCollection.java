/*
 * Keeps the validsets of one product as a named collection on top of
 * DimensionsObjectCollectionImpl. The public get and remove methods trim and uppercase names
 * before passing them to the base class's internal methods, and the typed add and remove overloads
 * reject other object kinds. The protected methods do the ADM work the base class asks for:
 * listing, lookup by id, reading ids, creating and deleting. Each of them binds this collection's
 * connection to the current thread and releases it in a finally block. They cast the parent to
 * ProductImpl to reach its AdmObject, so the parent must be that implementation.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ValidSets;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.ValidSet;
import com.fenmemex.dmclient.objects.ValidSetDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * 
 * ValidSetsCollection contains references to the validsets that are associated 
 * with a product
 */
class ValidSetsCollection extends DimensionsObjectCollectionImpl implements ValidSets {

    /**
     * 
     * Constructs the collection of validsets for the given product
     * @param parent The Product impl that this validset belongs to
     * @param connection The connection
     */
    public ValidSetsCollection(Product parent, DimensionsConnection connection) {
        super(parent, connection);
    }
    
    /**
     * Gets the valid set by name. This function automatically trims and uppercases the name.
     * 
     * @param name
     *            The name of the valid set to return.
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#get(java.lang.String)
     */
    public ValidSet get(String name) throws DimensionsRuntimeException {
        if(name != null) {
            // Example: " vs_a " is looked up as "VS_A"; a null name is passed on unchanged.
            name = name.trim().toUpperCase();
        }
        return (ValidSet)super.getInternal(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.ValidSets#add(com.fenmemex.dmclient.objects.ValidSetDetails)
     */
    public ValidSet add(ValidSetDetails details) throws DimensionsRuntimeException{
        // The name from details is passed on without trimming or uppercasing, unlike in get and
        // remove.
        return (ValidSet) internalAdd(details.getName(), details);
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#add(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
     */
    public DimensionsObject add(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        // Any other kind of details, including null, is rejected before reaching the typed add.
        if(!(details instanceof ValidSetDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return add((ValidSetDetails)details);
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.ValidSets#remove(java.lang.String)
     */
    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        if(name != null) {
            name = name.trim().toUpperCase();
        }
        return super.removeInternal(name);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.ValidSets#remove(com.fenmemex.dmclient.objects.ValidSet)
     */
    public ValidSetDetails remove(ValidSet object) throws DimensionsRuntimeException{
        if(object == null) {
            throw new NullPointerException();
        }
        // The validset is removed by its name, which the string overload then trims and
        // uppercases.
        return (ValidSetDetails)remove(object.getName());
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#remove(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        // A null object fails the instanceof test and gets this exception, so the
        // NullPointerException in the typed overload is reached only by direct calls.
        if(!(object instanceof ValidSet)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return remove((ValidSet)object);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String) 
     */
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            // The validset is looked up by id within the parent product's AdmObject.
            admObj = AdmGetter.getValidSetById(name, ((ProductImpl) getParent()).getAdmObject());
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // A validset that is not found gives null, and a found one is wrapped without loading its
        // row data.
        return (admObj != null) ? new ValidSetImpl(admObj, getConnection()) : null;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
     */
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // If the AdmException handler returns without throwing, null is returned.
            list = AdmLister.getValidSetList(((ProductImpl) getParent()).getAdmObject());
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
     */
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String id = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The collection's name for an object is its AdmObject id.
            id = admObj.getId();
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return id;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails )
     */
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The new validset is created under the parent product from the given details.
            AdmCreator.createValidSet((ValidSetDetails)details, ((ProductImpl) getParent()).getAdmObject());
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        ValidSet attribute = (ValidSet)object;
        // The details are copied from the validset before it is deleted, so they can still be
        // returned once the object is gone.
        ValidSetDetails details = new ValidSetDetails(attribute);
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl)attribute);
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }
}
