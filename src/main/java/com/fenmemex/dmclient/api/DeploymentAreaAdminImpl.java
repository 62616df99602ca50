package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DeploymentAreaAdmin;
import com.fenmemex.dmclient.objects.DimensionsObject;

import solsario.adm.dimensions.objects.core.AdmObject;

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
		// The name is the object's id, the key its collection looks it up by.
		return getStringValue("-AdmAttrNames.id");
	}

}
