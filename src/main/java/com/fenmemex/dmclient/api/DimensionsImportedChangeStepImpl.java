package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.ImportedChangeStep;

/**
 * Provides an implementation of the DimensionsChangeStep interface backed by a Darius imported
 * change step, as returned when change sets are found by path.
 */
class DimensionsImportedChangeStepImpl implements DimensionsChangeStep {

	/** The change set the step belongs to. */
	private final DimensionsChangeSetImpl changeSet;
	/** The Darius imported change step. */
	private final ImportedChangeStep dariusChangeStep;
	/** The connection the step was queried through. */
	private final DimensionsConnectionImpl connection;

	DimensionsImportedChangeStepImpl(DimensionsChangeSetImpl changeSet, ImportedChangeStep changeStep,
			DimensionsConnectionImpl connection) {
		this.changeSet = changeSet;
		this.dariusChangeStep = changeStep;
		this.connection = connection;
	}

	/**
	 * @return the change set the step belongs to
	 */
	DimensionsChangeSetImpl getChangeSet() {
		return changeSet;
	}

	/**
	 * @return the Darius imported change step that was passed into this class
	 */
	ImportedChangeStep getDariusChangeStep() {
		return dariusChangeStep;
	}

	/**
	 * @return the connection the step was queried through
	 */
	DimensionsConnectionImpl getConnection() {
		return connection;
	}
}
