package com.fenmemex.dmclient.api;

/**
 * Thrown when the server rejects an attribute of an object. ExceptionHandler raises it for a
 * DimInvalidAttributeException, which it keeps as the cause.
 */
public class DimensionsInvalidAttributeException extends DimensionsRuntimeException {

	/**
	 * Constructs a DimensionsInvalidAttributeException for the given failure.
	 *
	 * @param cause the exception that reported the invalid attribute; its message becomes this message
	 */
	public DimensionsInvalidAttributeException(Exception cause) {
		super(cause);
	}
}
