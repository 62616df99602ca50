package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.BuildProject;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Admin view of a build project of the base database. Every getter calls checkState first.
 */
class BuildProjectImpl extends DimensionsObjectImpl implements BuildProject {

	public BuildProjectImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BuildProject#getName()
	 */
	public String getName() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			// The name is the object's id, the key its collection looks it up by.
			value = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

}
