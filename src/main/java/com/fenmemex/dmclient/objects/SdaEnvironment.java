package com.fenmemex.dmclient.objects;

public class SdaEnvironment {
    public SdaEnvironment() {
    }
    public SdaEnvironment(String p0, String p1) {
    }
}
