package com.fenmemex.dmclient.api;

public class AuthorizationRequiredException extends DimensionsRuntimeException {
    public AuthorizationRequiredException() {
    }
    public AuthorizationRequiredException(String p0) {
        super(p0);
    }
}
