package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.BuildStage;
import com.fenmemex.dmclient.objects.DimensionsObject;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Admin view of a build stage of the base database. Every getter calls checkState first.
 */
class BuildStageImpl extends DimensionsObjectImpl implements BuildStage, DimensionsObject {

	public BuildStageImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BuildStage#getName()
	 */
	public String getName() throws DimensionsRuntimeException {
		// The name is the object's id, the key its collection looks it up by.
		return getStringValue("-AdmAttrNames.id");
	}

}
