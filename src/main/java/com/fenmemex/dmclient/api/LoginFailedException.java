package com.fenmemex.dmclient.api;

/**
 * Thrown when the server refuses a login. ExceptionHandler raises it when the cause of a failure
 * is a DimLoginException.
 */
public class LoginFailedException extends DimensionsRuntimeException {

	/**
	 * Constructs a LoginFailedException with the login failure's message.
	 *
	 * @param msg the detail message
	 */
	public LoginFailedException(String msg) {
		super(msg);
	}
}
