package com.fenmemex.dmclient.api;

public class AuthorizationFailedException extends DimensionsRuntimeException {
    public AuthorizationFailedException() {
    }
    public AuthorizationFailedException(String p0) {
        super(p0);
    }
}
