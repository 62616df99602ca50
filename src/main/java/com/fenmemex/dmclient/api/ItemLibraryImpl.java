package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ItemLibrary;
import com.fenmemex.dmclient.objects.ItemType;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ItemLibraryImpl extends DimensionsObjectImpl implements ItemLibrary {
	/**
	 * ItemType passed to the ItemLibrary at creation, used to reach the
	 * product's item types
	 */
	private ItemType type;

	/**
	 * Constructs an ItemLibrary object
	 */
	public ItemLibraryImpl(AdmObject libObj, ItemType type, DimensionsConnection conn) {
		super(libObj, conn);
		this.type = type;

	}

	/**
	 * Returns the ItemType object to which this ItemLibrary belongs
	 * @return ItemType
	 * @throws DimensionsRuntimeException
	 */
	public ItemType getType()
	throws DimensionsRuntimeException {

		checkState();

		// prevent wrapper from being created unless
		// there is a type to wrap
		String typeName = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			// The library's own id attribute is used as the item type name.
			typeName = (String)AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.id");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// A null or empty id returns null without going to the product. If the read failed and the
		// handler returned, typeName is still null, so null is returned.
		if (typeName == null || typeName.length()==0) {
			return null;
		} else {
			Product productObj = type.getProduct();
			// get returns null when the product has no item type of that name.
			ItemType itemType = (ItemType) productObj.getTypes(TypeScope.ITEM).get(typeName);
			return itemType;
		}
	}

	/**
	 * Returns a boolean which indicates whether or not the ItemLibrary is
	 * a delta library
	 * @return boolean
	 * @throws DimensionsRuntimeException
	 */
	public boolean getIsDelta()
	throws DimensionsRuntimeException {

		checkState();
		Boolean boolIsDelta = null;

		try {
			boolIsDelta = (Boolean)admObj.getAttrValue("-AdmAttrNames.library_is_delta");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}

		// A missing attribute, or a failed read that the handler returns from, counts as false.
		boolean isDelta = boolIsDelta!=null? boolIsDelta.booleanValue() : false;

		return isDelta;
	}

	/**
	 * Returns a boolean which indicates whether or not the ItemLibrary is the
	 * default library for the containing ItemType
	 * @return boolean
	 * @throws DimensionsRuntimeException
	 */
	public boolean getIsDefault()
	throws DimensionsRuntimeException {

		checkState();
		Boolean boolIsDefault = null;

		try {
			boolIsDefault = (Boolean)admObj.getAttrValue("-AdmAttrNames.library_is_default");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}

		// Null is read as not default.
		boolean isDefault = boolIsDefault!=null? boolIsDefault.booleanValue() : false;

		return isDefault;
	}

	/**
	 * Returns the path used to access the source files of items
	 * @return String
	 * @throws DimensionsRuntimeException
	 */
	public String getLibraryPath()
	throws DimensionsRuntimeException {

		checkState();
		String value = null;

		try {
			value = (String)admObj.getAttrValue("-AdmAttrNames.library_path");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}

		return value;
	}

	/**
	 * Returns the name of the network node on which the library is located
	 * @return String
	 * @throws DimensionsRuntimeException
	 */
	public String getNetworkNode()
	throws DimensionsRuntimeException {

		checkState();
		String value = null;

		try {
			value = (String)admObj.getAttrValue("-AdmAttrNames.library_node_name");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}

		return value;
	}

	/**
	 * Returns the access rights for the library
	 * @return String
	 * @throws DimensionsRuntimeException
	 */
	public String getProtection()
	throws DimensionsRuntimeException {

		checkState();
		String value = null;

		try {
			value = (String)admObj.getAttrValue("-AdmAttrNames.lib_protection");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}

		return value;
	}

	/**
	 * Sets the path used to access the source files of items
	 * @param libraryPath String
	 * @throws DimensionsRuntimeException
	 */
	public void setLibraryPath(String libraryPath)
	throws DimensionsRuntimeException {

		checkState();
		// The name is registered before the value is set, so it stays registered even if
		// setAttrValue fails.
		getAttrNames().add("-AdmAttrNames.library_path");

		try {
			admObj.setAttrValue("-AdmAttrNames.library_path", libraryPath);
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets the name of the network node on which the library is located
	 * @param networkNode String
	 * @throws DimensionsRuntimeException
	 */
	public void setNetworkNode(String networkNode)
	throws DimensionsRuntimeException {

		checkState();
		getAttrNames().add("-AdmAttrNames.library_node_name");

		try {
			admObj.setAttrValue("-AdmAttrNames.library_node_name", networkNode);
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets the access rights for the library
	 * @param protection String
	 * @throws DimensionsRuntimeException
	 */
	public void setProtection(String protection)
	throws DimensionsRuntimeException {

		checkState();
		getAttrNames().add("-AdmAttrNames.lib_protection");

		try {
			admObj.setAttrValue("-AdmAttrNames.lib_protection", protection);
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	// the default library has its id set explicitly to '*' before saving
	public void save()
	throws DimensionsRuntimeException {
		try {
			// getIsDefault calls checkState, so an object in a bad state fails here before the id
			// is touched.
			if (getIsDefault()) {
				admObj.setAttrValue("-AdmAttrNames.id","*");
			}
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// Runs even if setting the id failed and the handler returned; the "*" id stays on admObj
		// after the call.
		super.save();
	}
}
