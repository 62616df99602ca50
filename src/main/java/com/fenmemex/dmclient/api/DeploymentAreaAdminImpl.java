package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DeploymentAreaAdmin;
import com.fenmemex.dmclient.objects.DimensionsObject;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Admin view of a deployment area of the base database. Every getter calls checkState first.
 */
class DeploymentAreaAdminImpl extends DimensionsObjectImpl implements DeploymentAreaAdmin, DimensionsObject {

	public DeploymentAreaAdminImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.DeploymentAreaAdmin#getName()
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
