package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeDefinitions;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Type;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Read-only view of the attribute definitions of a type, keyed by attribute id. It holds either the
 * type's definitions of one attribute type (single-field or multi-field), or the definitions
 * assigned to one attribute block of the type. Create and delete throw
 * UnsupportedOperationException.
 */
class AttributeDefinitionsCollection extends DimensionsObjectCollectionImpl implements AttributeDefinitions {

	/** The attribute type listed; null for a block's definitions. */
	private AttributeType attrType = null;

	/** The attribute block whose definitions are listed; null for the definitions of a type. */
	private AdmObject blockObj = null;

	/**
	 * Creates the collection of the type's definitions of one attribute type.
	 *
	 * @param type
	 *            the type owning the definitions
	 * @param attrType
	 *            SFSV for single-field attributes, anything else for the multi-field ones
	 * @param connection
	 *            connection
	 */
	public AttributeDefinitionsCollection(Type type, AttributeType attrType, DimensionsConnection connection) {
		super(type, connection);
		this.attrType = attrType;
	}

	/**
	 * Creates the collection of the definitions assigned to an attribute block of the type.
	 *
	 * @param type
	 *            the type owning the block
	 * @param blockObj
	 *            the attribute block
	 * @param connection
	 *            connection
	 */
	public AttributeDefinitionsCollection(Type type, AdmObject blockObj, DimensionsConnection connection) {
		super(type, connection);
		this.blockObj = blockObj;
	}

	/**
	 * @see com.fenmemex.dmclient.collections.AttributeDefinitions#get(java.lang.String)
	 */
	public AttributeDefinition get(String name) throws DimensionsRuntimeException {
		// Same trim and upper-case as the other collections; null passes through.
		if (name != null) {
			name = name.trim().toUpperCase();
		}
		return (AttributeDefinition) super.getInternal(name);
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
	 */
	protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("AttributeDefinitions is a read only collection.");
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(DimensionsObject)
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("AttributeDefinitions is a read only collection.");
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
	 */
	protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
		AdmObject admObj = null;
		try {
			admObj = AdmGetter.getAttributeDefinitionById(name, getTypeObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return (admObj != null) ? new AttributeDefinitionImpl(admObj, getConnection()) : null;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
	 */
	protected List getObjectList() throws DimensionsRuntimeException {
		List list = null;
		try {
			if (blockObj != null) {
				list = AdmLister.getAssignedToBlockAttributes(getTypeObject(), blockObj);
			} else {
				// 1 selects single-field attributes, 2 the others
				int attrTypeInt = ((AttributeType.SFSV == attrType) ? 1 : 2);
				list = AdmLister.getAttributeDefinitionList(getTypeObject(), attrTypeInt, false);
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return list;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
	 */
	protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
		String value = null;
		try {
			// The id is the key, matching the lookup done by getAttributeDefinitionById.
			value = admObj.getId();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * The parent type's own AdmObject, under which the definitions are children.
	 */
	private AdmObject getTypeObject() {
		return ((AdmObjectHolder) getParent()).getAdmObject();
	}
}
