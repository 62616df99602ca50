package com.fenmemex.dmclient.api;

public class LoginFailedException extends RuntimeException {
    public LoginFailedException() {
    }
    public LoginFailedException(String p0) {
        super(p0);
    }
}
