package com.fenmemex.dmclient.objects;

public class SdaApplication {
    public SdaApplication() {
    }
    public SdaApplication(String p0, String p1) {
    }
    public String getName() {
        return null;
    }
    public String getId() {
        return null;
    }
}
