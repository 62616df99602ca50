package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.BuildProject;

import solsario.adm.dimensions.objects.core.AdmObject;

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
		// The name is the object's id, the key its collection looks it up by.
		return getStringValue("-AdmAttrNames.id");
	}

}
