package com.fenmemex.dmclient.impl.helpers;

public class AuthMask {
    public AuthMask() {
    }
    public AuthMask(String p0) {
    }
    public void start() {
    }
    public void stopMasking() {
    }
}
