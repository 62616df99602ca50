/*
 * Lists, finds, creates and deletes the attribute blocks of one Type. The public get and remove
 * methods trim and upper-case the name, then defer to the inherited getInternal and
 * removeInternal, which call back into the protected hooks here. The lookup, listing and create
 * hooks cast the parent to TypeImpl and pass its AdmObject to AdmGetter, AdmLister or AdmCreator,
 * so the constructor's parent must be a TypeImpl. Deletion takes a snapshot of the block's details
 * and then removes the object through AdmDeletor.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeBlocks;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeBlock;
import com.fenmemex.dmclient.objects.AttributeBlockDetails;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Type;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class AttributeBlocksCollection extends DimensionsObjectCollectionImpl
		implements AttributeBlocks {

	public AttributeBlocksCollection(Type parent,
			DimensionsConnection connection) {

		super(parent, connection);
	}

	/**
	 * @see
	 * com.fenmemex.dmclient.collections.AttributeBlocks#get(java.lang.String)
	 */
	public AttributeBlock get(String name) throws DimensionsRuntimeException {

		if (name != null) {
			// Names are matched in trimmed upper case, so " blk1 " and "BLK1" reach the same
			// block; a null name is passed on unchanged.
			name = name.trim().toUpperCase();
		}
		return (AttributeBlock) super.getInternal(name);
	}

	/**
	 * @see com.fenmemex.dmclient.collections.AttributeBlocks#add(AttributeBlockDetails)
	 */
	public AttributeBlock add(AttributeBlockDetails details) throws DimensionsRuntimeException {

		// details.getName() supplies the name passed to internalAdd together with the details; a
		// null details argument fails here with NullPointerException.
		return (AttributeBlock) internalAdd(details.getName(), details);
	}

	/**
	 * @see com.fenmemex.dmclient.collections.AttributeBlocks#add(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
	 */
	public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
		
		// The generic overload accepts only AttributeBlockDetails; any other details type raises
		// DimensionsRuntimeException instead of a ClassCastException.
		if (!(details instanceof AttributeBlockDetails)) {
			throw new DimensionsRuntimeException("Error: unsupported object type.");
		}
		return add((AttributeBlockDetails)details);
	}

	/**
	 * @see
	 * com.fenmemex.dmclient.collections.AttributeBlocks#remove(java.lang.String)
	 */
	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {

		if (name != null) {
			name = name.trim().toUpperCase();
		}
		return super.removeInternal(name);
	}
	
	/**
	 * @see com.fenmemex.dmclient.collections.AttributeBlocks#remove(AttributeBlock)
	 */
	public AttributeBlockDetails remove(AttributeBlock object) throws DimensionsRuntimeException {

		if (object == null) {
			throw new NullPointerException();
		}
		// Removal by object goes through the block's name, so it gets the same trimming and
		// upper-casing as remove(String). The cast relies on runDeleteCommand in this class
		// producing AttributeBlockDetails.
		return (AttributeBlockDetails) remove(object.getName());
	}

	/**
	 * @see com.fenmemex.dmclient.collections.AttributeBlocks#remove(com.fenmemex.dmclient.objects.DimensionsObject)
	 */
	public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
		
		if (!(object instanceof AttributeBlock)) {
			throw new DimensionsRuntimeException("Error: unsupported object type");
		}
		return remove((AttributeBlock)object);
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getImplObjectByName(java.lang.String)
	 */
	protected DimensionsObject getImplObjectByName(String name)
	throws DimensionsRuntimeException {

		AdmObject admObj = null;
		try {
			admObj = AdmGetter.getAttributeBlockById(name, ((TypeImpl) getParent()).getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// A block that AdmGetter does not find yields null instead of a wrapper.
		return (admObj != null) ? new AttributeBlockImpl(admObj, getConnection()) : null;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectList()
	 */
	protected List getObjectList() throws DimensionsRuntimeException {
		
		List list = null;
		try {
			list = AdmLister.getAttributeBlockList(((TypeImpl) getParent()).getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return list;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#getObjectName(solsario.adm.dimensions.objects.core.AdmObject)
	 */
	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException {

		String id = null;
		try {
			// Each listed block is keyed by its AdmObject id.
			id = admObj.getId();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return id;
	}

	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
	 */
	protected void runCreateCommand(DimensionsObjectDetails details)
	throws DimensionsRuntimeException {
		
		try {
			AdmCreator.createAttributeBlock((AttributeBlockDetails)details,
				((TypeImpl) getParent()).getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/**
	 * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(DimensionsObject)
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
	throws DimensionsRuntimeException {

		AttributeBlockDetails details = null;
		AttributeBlock attribute = (AttributeBlock)object;
		try {
			// The details are copied from the block before AdmDeletor runs, so they are captured
			// while the object still exists and can be returned to the caller.
			details = new AttributeBlockDetails(attribute);
			AdmDeletor.deleteObject((DimensionsObjectImpl)attribute);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return details;
	}
}
