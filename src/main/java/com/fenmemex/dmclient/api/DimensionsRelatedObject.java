package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

/**
 * An object related to another one, together with the relationship that links them.
 */
public interface DimensionsRelatedObject {

	/**
	 * @return the related object: a DimensionsArObject, or a requirement or IDM request
	 */
	Object getObject();

	/**
	 * @return the relationship: a SystemRelationship or a user-defined relationship type
	 */
	DimensionsObject getRelationship();
}
