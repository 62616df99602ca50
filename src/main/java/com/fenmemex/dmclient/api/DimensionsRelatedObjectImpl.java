package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

/**
 * Pairs a related object with the relationship through which it was found: a system relationship
 * or a user-defined relationship type.
 */
class DimensionsRelatedObjectImpl implements DimensionsRelatedObject {

	/** The relationship type; a SystemRelationship or a relationship type object. */
	private final DimensionsObject relationship;
	/**
	 * The object at the other end of the relationship: a DimensionsArObject, or for requests a
	 * Requirement or an IDMRequest.
	 */
	private final Object object;

	DimensionsRelatedObjectImpl(DimensionsObject relationship, Object object) {
		this.relationship = relationship;
		this.object = object;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getObject() {
		return object;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DimensionsObject getRelationship() {
		return relationship;
	}
}
