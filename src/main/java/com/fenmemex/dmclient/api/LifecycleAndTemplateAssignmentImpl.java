package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment;
import com.fenmemex.dmclient.objects.RequestType;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents the assignment of a lifecycle and a browse template to a request type for one
 * design part.
 */
class LifecycleAndTemplateAssignmentImpl extends DimensionsObjectImpl implements LifecycleAndTemplateAssignment, DimensionsObject {

	/** The request type the assignment belongs to. */
	private RequestType requestType;

	/**
	 * Wrapper around a server assignment object of the given request type.
	 */
	public LifecycleAndTemplateAssignmentImpl(AdmObject admObj, RequestType requestType, DimensionsConnection conn) {
		super(admObj, conn);
		this.requestType = requestType;
	}
}
