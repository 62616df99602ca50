package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.UploadExclusion;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * An upload exclusion of an upload project: a file name pattern that uploads skip.
 */
class UploadExclusionImpl extends DimensionsObjectImpl implements UploadExclusion {

	public UploadExclusionImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @return the object's id, the key its collection looks it up by
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}
}
