package com.fenmemex.dmclient.api;

/**
 * Thrown when the connection to the Dimensions server cannot be made or is lost: an I/O failure
 * while logging in, or a DimConnectionException from the Darius layer, which is kept as the cause.
 */
public class DimensionsConnectionException extends DimensionsRuntimeException {

	/**
	 * Constructs a DimensionsConnectionException for the given failure.
	 *
	 * @param cause the failure; its message becomes this message
	 */
	public DimensionsConnectionException(Throwable cause) {
		super(cause);
	}
}
