package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents an item relationship name: the name under which two item revisions are related. It
 * is reported with a related item revision and listed in the base database's relationship names.
 */
class RelationshipNameImpl extends DimensionsObjectImpl implements DimensionsObject {

	public RelationshipNameImpl(AdmObject relName, DimensionsConnection connection) {
		super(relName, connection);
	}

	/**
	 * @return the relationship name's id
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}

	public String getDescription() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.description");
	}
}
