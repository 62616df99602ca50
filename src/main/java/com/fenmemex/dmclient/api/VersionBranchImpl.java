package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.VersionBranch;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a version branch in Dimensions. The pseudo branches Branch.ALL_LOCAL_BRANCHES and
 * Branch.ALL_NAMED_BRANCHES are wrapped the same way; their id is their placeholder name.
 */
class VersionBranchImpl extends DimensionsObjectImpl implements VersionBranch {

	public VersionBranchImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @return the object's id, the key its collection looks it up by
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}
}
