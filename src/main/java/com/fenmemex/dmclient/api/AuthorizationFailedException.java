package com.fenmemex.dmclient.api;

/**
 * Thrown when the authorization point information supplied for an operation is rejected by the
 * server. ExceptionHandler raises it for an AuthPointInfoFailedException.
 */
public class AuthorizationFailedException extends DimensionsRuntimeException {

	/**
	 * Constructs an AuthorizationFailedException with the server's message.
	 *
	 * @param msg the detail message
	 */
	public AuthorizationFailedException(String msg) {
		super(msg);
	}
}
