package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.WorkAreaAdmin;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Admin view of a work area of the base database.
 */
class WorkAreaAdminImpl extends DimensionsObjectImpl implements WorkAreaAdmin, DimensionsObject {

	public WorkAreaAdminImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @return the object's id, the key its collection looks it up by
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}
}
