/*
 * Exposes, read-only, the item-to-item relationship types assigned to the parent object.
 * getObjectList fetches them from AdmLister, clears the map and refills it, keyed by the name
 * getObjectName builds. getImplObjectByName then wraps the stored raw object for the requested
 * key. Lookups see only what the most recent getObjectList call stored.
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
 * Read only collection of item to item relationship types.
 */
class ItemToItemRelationshipTypesCollection extends DimensionsObjectCollectionImpl implements ItemToItemRelationshipTypes {

	/**
	 * Raw relationship-type objects keyed by parent spec, a colon, then child spec; getObjectList
	 * fills it and getImplObjectByName reads it.
	 */
	private Map itemRelationshipTypes; // key: typeEx1+":"+typeEx2


	public ItemToItemRelationshipTypesCollection(DimensionsObject parent, DimensionsConnection conn) {
		super(parent, conn);
		itemRelationshipTypes = new HashMap();
	}

	/**
	 * Creating is refused because the collection is read-only.
	 */
	protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("ItemToItemRelationshipTypes is a read only collection.");
	}

	/**
	 * Deleting is refused for the same reason.
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("ItemToItemRelationshipTypes is a read only collection.");
	}

	/**
	 * The key must use getObjectName's "parent:child" form, or the map returns nothing for it.
	 */
	protected DimensionsObject getImplObjectByName(String relatedTypeSpecs) throws DimensionsRuntimeException {
		AdmObject itemRelationshipType = (AdmObject)itemRelationshipTypes.get(relatedTypeSpecs);
		return(new ItemToItemRelationshipTypeImpl(itemRelationshipType, getConnection()));
	}

	protected List getObjectList() throws DimensionsRuntimeException {

		// Clearing first stops types that are no longer assigned from lingering in the map after a
		// refresh.
		itemRelationshipTypes.clear();

		AdmObject parentAdmObj = ((DimensionsObjectImpl)getParent()).getAdmObject();

		List objects = null;
		try {
			objects = AdmLister.getAssignedToRelNameItemToItemRelTypesList(parentAdmObj);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}

		// map them by id string typeEx1+":"+typeEx2
		for (int i=0; i < objects.size(); i++) {
			AdmObject itemRelationshipType = (AdmObject)objects.get(i);
			// Keys are built the same way getObjectName builds them, so names from the base class
			// line up with map entries.
			itemRelationshipTypes.put(getObjectName(itemRelationshipType),itemRelationshipType);
		}

		return(objects);
	}

	protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
		String parentSpec = null;
		String childSpec = null;

		try {
			AdmObject parentType = (AdmObject) admObj.getAttrValue("-AdmAttrNames.reltype_type_obj");
			AdmObject childType = (AdmObject) admObj.getAttrValue("-AdmAttrNames.reltype_sub_type_obj");
			parentSpec = parentType.getAdmSpec().getSpec();
			childSpec = childType.getAdmSpec().getSpec();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// Parent spec "P" and child spec "C" give the key "P:C".
		return(parentSpec + ":" + childSpec);
	}

	// Member functions

	public ItemToItemRelationshipType get(String relatedTypeSpecs) throws DimensionsRuntimeException {
		// Takes the same "parent:child" key that getObjectName builds.
		return((ItemToItemRelationshipType)super.getInternal(relatedTypeSpecs));
	}


}
