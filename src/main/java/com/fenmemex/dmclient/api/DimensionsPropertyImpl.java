package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.VersionProperty;

/**
 * Provides an implementation of the DimensionsProperty interface backed by a Darius version
 * property of a file or change set.
 */
class DimensionsPropertyImpl implements DimensionsProperty {

	/** The Darius version property. */
	private final VersionProperty dariusProperty;

	DimensionsPropertyImpl(VersionProperty property) {
		this.dariusProperty = property;
	}

	/**
	 * @return the Darius version property that was passed into this class
	 */
	VersionProperty getDariusProperty() {
		return dariusProperty;
	}
}
