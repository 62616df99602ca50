package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Release;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Represents a release made from a release template.
 */
class ReleaseImpl extends DimensionsObjectImpl implements Release {

	public ReleaseImpl(AdmObject admObj, DimensionsConnectionImpl connection) {
		super(admObj, connection);
	}
}
