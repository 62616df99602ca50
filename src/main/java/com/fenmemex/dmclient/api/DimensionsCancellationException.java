package com.fenmemex.dmclient.api;

/**
 * Thrown when a running operation was cancelled through its cancel monitor. ExceptionHandler
 * raises it for a CancelMonitorIsCancelledException, which it keeps as the cause.
 */
public class DimensionsCancellationException extends DimensionsRuntimeException {

	/**
	 * Constructs a DimensionsCancellationException for the given cancellation.
	 *
	 * @param cause the exception that reported the cancellation; its message becomes this message
	 */
	public DimensionsCancellationException(Exception cause) {
		super(cause);
	}
}
