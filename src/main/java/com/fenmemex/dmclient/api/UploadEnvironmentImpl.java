package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.UploadEnvironment;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents an upload environment in Dimensions. Its upload projects are listed through its
 * AdmObject.
 */
class UploadEnvironmentImpl extends DimensionsObjectImpl implements UploadEnvironment, DimensionsObject {

	public UploadEnvironmentImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}
}
