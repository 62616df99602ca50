package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A stream group of the base database. Its attributes are read through the generic attribute
 * access of DariusObjectImpl.
 */
class StreamGroupImpl extends DariusObjectImpl implements StreamGroup {

	protected StreamGroupImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
		super(admBaseId, connection);
	}

	@Override
	protected Class getObjectScope() {
		return StreamGroup.class;
	}
}
