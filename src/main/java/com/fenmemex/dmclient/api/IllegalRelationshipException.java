package com.fenmemex.dmclient.api;

/**
 * Same shape as its sibling exceptions: four constructors that pass an optional message and cause
 * up to DimensionsException.
 */
public class IllegalRelationshipException extends DimensionsException {
	public IllegalRelationshipException() {
	}
	
	public IllegalRelationshipException(Throwable cause) {
		super(cause);
	}
	
	public IllegalRelationshipException(String message) {
		super(message);
	}

	public IllegalRelationshipException(String message, Throwable cause) {
		super(message, cause);
	}
}
