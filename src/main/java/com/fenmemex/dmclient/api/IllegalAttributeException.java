/*
 * A DimensionsException subtype whose four constructors forward an optional message and cause to
 * the superclass.
 */
package com.fenmemex.dmclient.api;

public class IllegalAttributeException extends DimensionsException {
	public IllegalAttributeException() {
	}
	
	public IllegalAttributeException(Throwable cause) {
		super(cause);
	}
	
	public IllegalAttributeException(String message) {
		super(message);
	}

	public IllegalAttributeException(String message, Throwable cause) {
		super(message, cause);
	}
}
