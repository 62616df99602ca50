package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipType;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a relationship type between two item types in Dimensions. The owning collections
 * key it by the parent and child type specs; deleting it goes through its AdmObject.
 */
class ItemToItemRelationshipTypeImpl extends DimensionsObjectImpl implements ItemToItemRelationshipType, DimensionsObject {

	/**
	 * Wrapper around a server item relationship type object.
	 */
	public ItemToItemRelationshipTypeImpl(AdmObject admObj, DimensionsConnection conn) {
		super(admObj, conn);
	}
}
