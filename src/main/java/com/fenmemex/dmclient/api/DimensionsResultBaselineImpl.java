package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;

import solsario.adm.dimensions.cmds.AdmResult;

/**
 * Result of a command that creates a baseline. The server returns the new baseline's base id as the
 * result's user data.
 */
public class DimensionsResultBaselineImpl extends DimensionsResultMessageImpl implements DimensionsResultBaseline {

	/**
	 * Creates a new instance of DimensionsResultBaselineImpl for specified connection and result.
	 *
	 * @param connectionImpl
	 *            current DimensionsConnectionImpl object
	 * @param result
	 *            current AdmResult object
	 */
	public DimensionsResultBaselineImpl(DimensionsConnectionImpl connectionImpl, AdmResult result) {
		super(connectionImpl, result);
	}

	/**
	 * Builds the baseline from the base id in the result's user data. A missing result or user data
	 * throws NullPointerException; user data that is not a baseline's base id throws
	 * DimensionsRuntimeException.
	 */
	@Override
	public Baseline getBaseline() {
		return new BaselineImpl(extractBaseId(AdmClassNames.ADM_BASELINE_CLASS), getConnectionImpl());
	}
}
