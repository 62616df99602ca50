/*
 * Presents the base database's attribute definitions as a read-only collection, filtered by one
 * attribute type and one scope class. The list comes from AdmLister, using the stored typeScope
 * and a numeric code derived from attrType. Each entry is keyed by its id together with its parent
 * type's product and id. get normalizes the name, and getImplObjectByName wraps each match in
 * AttributeDefinitionImpl. The create and delete hooks both throw.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaseDatabaseAttributeDefinitions;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class BaseDatabaseAttributeDefinitionsCollection extends DimensionsObjectCollectionImpl
		implements BaseDatabaseAttributeDefinitions  {

    /**
     * getObjectList compares this by identity with AttributeType.SFSV; every other value, null
     * included, selects the second code.
     */
    private AttributeType attrType = null;

    /**
     * Passed unchanged to AdmLister as the scope of the listing.
     */
    private Class typeScope = null;

	public BaseDatabaseAttributeDefinitionsCollection(DimensionsObject parent, 
            DimensionsConnection connection, AttributeType attrType, Class typeScope) {
		
		super(parent, connection);
        this.attrType = attrType;
        this.typeScope = typeScope;
    }
    
	
	/**
	 * @see
	 * com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
	 */
	protected void runCreateCommand(DimensionsObjectDetails details)
	throws DimensionsRuntimeException {
	    
	    // Any add that reaches this hook fails with UnsupportedOperationException instead of
	    // running a server command.
	    throw new UnsupportedOperationException(
	        "BaseDatabaseAttributeDefinitions is a read only collection.");
	}

	/**
	 * @see
	 * com.fenmemex.dmclient.collections.BaseDatabaseAttributeDefinitions#get(java.lang.String)
	 */
	public AttributeDefinition get(String name) throws DimensionsRuntimeException {

		if (name != null) {
			// Same normalization as the other collections: trimmed and upper-cased, with null left
			// as null.
			name = name.trim().toUpperCase();
		}
		return (AttributeDefinition) super.getInternal(name);
	}

	/**
     * @see
     * com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(DimensionsObject)
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
	throws DimensionsRuntimeException {
	    
	    throw new UnsupportedOperationException(
	        "BaseDatabaseAttributeDefinitions is a read only collection.");
    }


     /**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
	 */
	protected DimensionsObject getImplObjectByName(String name)
	throws DimensionsRuntimeException {

		AdmObject admObj = null;
		try {
			// Unlike the listing, the lookup by id is scoped to the parent object's AdmObject.
			admObj = AdmGetter.getAttributeDefinitionById(name, ((DimensionsObjectImpl) getParent())
                    .getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return (admObj != null) ? new AttributeDefinitionImpl(admObj, getConnection()) : null;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
	 */
	protected List getObjectList() throws DimensionsRuntimeException {

        // 1 selects single-field attributes, 2 the others
        int attrTypeInt = ((AttributeType.SFSV == attrType) ? 1 : 2);
		List list = null;
		try {
			list = AdmLister.getAttributeDefinitionList(typeScope, attrTypeInt, false);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return list;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
	 */
	protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
		
        AdmObject parentTypeObj = null;
        String productName = null;
        String objId = null;
        String parentObjId = null;
		String key = null;
        try {
            parentTypeObj = AdmGetter.getAttributeParentObjectType(admObj);
            // A definition with no parent object type gets a null name instead of a key.
            if (parentTypeObj == null) {
                return null;
            }
            productName = (String) parentTypeObj.getAttrValue("-AdmAttrNames.product_name");
            objId = admObj.getId();
            parentObjId = parentTypeObj.getId();
        } catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
        // Example: id PRIORITY, product PAYROLL and parent type CR give the key
        // "PRIORITY:PAYROLL:CR".
        key = objId + ":" + productName + ":" + parentObjId;
		return key;
    }

}
