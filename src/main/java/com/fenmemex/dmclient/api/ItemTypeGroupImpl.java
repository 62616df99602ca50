package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ItemTypeGroup;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents an item type group of a product in Dimensions.
 */
class ItemTypeGroupImpl extends DimensionsObjectImpl implements ItemTypeGroup {

	/** Name of the product that owns the group. */
	private String productName;

	/**
	 * Wrapper around a server item type group object of the given product.
	 */
	public ItemTypeGroupImpl(AdmObject admObj, String productName, DimensionsConnection conn) {
		super(admObj, conn);
		this.productName = productName;
	}

	/**
	 * @return the group's id, the key its collection uses
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}
}
