/*
 * Exposes a read-only, name-keyed collection of the item-to-item relationship types of a parent
 * object, built on the generic collection base class. getObjectList swaps the thread connection,
 * asks AdmLister for the parent's relationship types, and refills the itemRelationshipTypes map,
 * keyed by the composite name that getObjectName builds. getImplObjectByName reads only that map,
 * so a name resolves only after getObjectList has filled it on this instance. Create and delete
 * always throw UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ItemToItemRelationshipTypes;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * ValidItemTypeRelationshipsCollection Class
 *
 */
class ValidItemTypeRelationshipsCollection extends DimensionsObjectCollectionImpl implements ItemToItemRelationshipTypes {
    /**
     * Maps a composite name "relname:parenttype:childtype" to its AdmObject; emptied and refilled
     * on every getObjectList call.
     */
    private Map itemRelationshipTypes = new HashMap();
    /**
     * Set once by the constructor and passed unchanged to AdmLister.getItemToItemRelTypesList,
     * which decides what it selects.
     */
    boolean isParent = false;

    public ValidItemTypeRelationshipsCollection(
            DimensionsObject parent,
            boolean isParent,
            DimensionsConnection conn) {
        super(parent, conn);
        this.isParent = isParent;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        // The collection is read-only, so adding is refused with an unchecked exception rather
        // than DimensionsRuntimeException.
        throw new UnsupportedOperationException("ItemToItemRelationshipTypes is a read only collection.");
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {
        throw new UnsupportedOperationException("ItemToItemRelationshipTypes is a read only collection.");
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
     */
    @Override
    protected DimensionsObject getImplObjectByName(String name)
            throws DimensionsRuntimeException {
        // A name that was not in the last listing yields null here, and null is returned.
        AdmObject itemRelationshipType = (AdmObject) this.itemRelationshipTypes.get(name);
        // A hit is wrapped in a new impl that shares this collection's connection.
        return itemRelationshipType == null ? null : new ItemToItemRelationshipTypeImpl(itemRelationshipType, this.getConnection());
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        // Switch connection so any nested commands are invoked on correct connection.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this.getConnection());

        // Emptied before listing, so a type the server no longer returns can't still be resolved
        // by name.
        itemRelationshipTypes.clear();
        List objects = null;

        // The parent must be a DimensionsObjectImpl, because the listing needs its underlying
        // AdmObject.
        AdmObject parentAdmObj = ((DimensionsObjectImpl) this.getParent()).getAdmObject();
        try {
            objects = AdmLister.getItemToItemRelTypesList(parentAdmObj, this.isParent);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            // Runs in finally, so the thread's previous connection comes back even if the listing
            // throws.
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Runs after the connection is restored; a later entry with the same composite name
        // replaces the earlier one in the map.
        for (int i=0; i<objects.size(); i++) {
            AdmObject itemRelationshipType = (AdmObject) objects.get(i);
            itemRelationshipTypes.put(this.getObjectName(itemRelationshipType), itemRelationshipType);
        }

        return objects;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
     */
    @Override
    protected String getObjectName(AdmObject admObj)
            throws DimensionsRuntimeException {
        String spec = null;
        try {
            AdmObject relationshipNameObj = (AdmObject) admObj.getAttrValue("-AdmAttrNames.relname_obj");
            AdmObject parentType = (AdmObject) admObj.getAttrValue("-AdmAttrNames.reltype_type_obj");
            AdmObject childType = (AdmObject) admObj.getAttrValue("-AdmAttrNames.reltype_sub_type_obj");
            // Joins the three specs with colons, e.g. relationship "R", parent type "P" and child
            // type "C" give "R:P:C"; spec stays null if the exception is handled without
            // rethrowing.
            spec = relationshipNameObj.getAdmSpec().getSpec() + ":" + parentType.getAdmSpec().getSpec() + ":" + childType.getAdmSpec().getSpec();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return spec;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.collections.ItemToItemRelationshipTypes#get(java.lang.String)
     */
    @Override
    public ItemToItemRelationshipType get(String name) throws DimensionsRuntimeException {
        // Delegates to the base lookup and casts the result to the public interface.
        return (ItemToItemRelationshipType) super.getInternal(name);
    }
}
