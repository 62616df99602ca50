package com.fenmemex.dmclient.api;

/**
 * The result of a command that creates a baseline: the command's message and the baseline created.
 */
public interface DimensionsResultBaseline extends DimensionsResultMessage {

	/**
	 * @return the baseline the command created
	 */
	Baseline getBaseline();
}
