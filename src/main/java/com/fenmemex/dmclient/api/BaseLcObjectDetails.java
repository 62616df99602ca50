package com.fenmemex.dmclient.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the details classes for creating lifecycle objects (baselines, design parts, item
 * revisions). Attribute values are kept in one map keyed by attribute number; the product and type
 * names are the system attributes -1606 (product_name) and -1607 (type_name) of that map.
 */
public class BaseLcObjectDetails {

	/** Attribute number of the product name. */
	private static final int PRODUCT_NAME = -1606;
	/** Attribute number of the type name. */
	private static final int TYPE_NAME = -1607;

	/**
	 * Attribute values keyed by Integer attribute number. Negative numbers are system attributes,
	 * positive ones user-defined attributes.
	 */
	private Map attributeMap = new HashMap();

	public BaseLcObjectDetails() {
	}

	/**
	 * Sets an attribute value; a later value for the same number replaces the earlier one.
	 *
	 * @param attrNum
	 *            attribute number
	 * @param value
	 *            attribute value
	 */
	public void setAttribute(int attrNum, Object value) {
		attributeMap.put(Integer.valueOf(attrNum), value);
	}

	/**
	 * Gets an attribute value.
	 *
	 * @param attrNum
	 *            attribute number
	 * @return the value, or null if the attribute was not set
	 */
	public Object getAttribute(int attrNum) {
		return attributeMap.get(Integer.valueOf(attrNum));
	}

	/**
	 * Gets the attribute values set so far. The map itself is returned, not a copy.
	 *
	 * @return map of Integer attribute number to value
	 */
	public Map getAttributeMap() {
		return attributeMap;
	}

	public String getProductName() {
		return (String) getAttribute(PRODUCT_NAME);
	}

	public void setProductName(String productName) {
		setAttribute(PRODUCT_NAME, productName);
	}

	public String getTypeName() {
		return (String) getAttribute(TYPE_NAME);
	}

	public void setTypeName(String typeName) {
		setAttribute(TYPE_NAME, typeName);
	}
}
