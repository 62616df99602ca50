package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.RelationshipClass;
import com.fenmemex.dmclient.objects.RequestRelationshipType;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.exception.AdmException;

/**
 * Represents a relationship type between requests. The relationship class is stored on the server
 * as 64 for info and 128 for dependent relationships, the values the relationship type collection
 * uses when it creates one.
 */
class RequestRelationshipTypeImpl extends DimensionsObjectImpl implements RequestRelationshipType, DimensionsObject {

	/** Server value of the info relationship class. */
	private static final int INFO_CLASS = 64;

	/**
	 * @param admObj the server relationship name object
	 * @param connection connection to Dimensions server; null for the fixed system types
	 */
	public RequestRelationshipTypeImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @return the relationship type's id
	 */
	public String getName() throws DimensionsRuntimeException {
		return getStringValue("-AdmAttrNames.id");
	}

	/**
	 * Reads the stored class. An object that has none (the system relationship names built from a
	 * uid alone) is classed by its uid, which for those is the class value itself.
	 *
	 * @return RelationshipClass.INFO for 64, RelationshipClass.DEPENDENT otherwise
	 */
	public RelationshipClass getRelationshipClass() throws DimensionsRuntimeException {
		checkState();
		long relClass = -1;
		try {
			Object value = admObj.getAttrValue("-AdmAttrNames.relname_class");
			if (value instanceof Number) {
				relClass = ((Number) value).longValue();
			} else if (admObj instanceof AdmUidObject) {
				relClass = ((AdmUidObject) admObj).getUid();
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return relClass == INFO_CLASS ? RelationshipClass.INFO : RelationshipClass.DEPENDENT;
	}
}
