package com.fenmemex.dmclient.api;

/**
 * Thrown when an operation needs authorization point information that was not supplied.
 * ExceptionHandler raises it for an AuthPointInfoRequiredException.
 */
public class AuthorizationRequiredException extends DimensionsRuntimeException {

	/**
	 * Constructs an AuthorizationRequiredException with the server's message.
	 *
	 * @param msg the detail message
	 */
	public AuthorizationRequiredException(String msg) {
		super(msg);
	}
}
