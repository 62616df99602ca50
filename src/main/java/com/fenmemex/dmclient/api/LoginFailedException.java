package com.fenmemex.dmclient.api;

public class LoginFailedException extends DimensionsRuntimeException {
    public LoginFailedException() {
    }
    public LoginFailedException(String p0) {
        super(p0);
    }
}
