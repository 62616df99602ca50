package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.ChangeStep;

/**
 * Provides an implementation of the DimensionsChangeStep interface backed by the Darius change step
 * of a change set.
 */
class DimensionsChangeStepImpl implements DimensionsChangeStep {

	/** The change set the step belongs to. */
	private final DimensionsChangeSetImpl changeSet;
	/** The Darius change step. */
	private final ChangeStep dariusChangeStep;
	/** The connection the step was queried through, shared with the change set. */
	private final DimensionsConnection connection;

	DimensionsChangeStepImpl(DimensionsChangeSetImpl changeSet, ChangeStep changeStep, DimensionsConnection connection) {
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
	 * @return the Darius change step that was passed into this class
	 */
	ChangeStep getDariusChangeStep() {
		return dariusChangeStep;
	}

	/**
	 * @return the connection the step was queried through
	 */
	DimensionsConnection getConnection() {
		return connection;
	}
}
