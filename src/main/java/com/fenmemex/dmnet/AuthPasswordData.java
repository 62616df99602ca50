package com.fenmemex.dmnet;

public class AuthPasswordData implements com.fenmemex.dmnet.AuthData {
    public AuthPasswordData() {
    }
    public void setPassword(String p0) {
    }
}
