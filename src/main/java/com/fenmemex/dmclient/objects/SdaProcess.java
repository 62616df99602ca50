package com.fenmemex.dmclient.objects;

public class SdaProcess {
    public SdaProcess() {
    }
    public SdaProcess(String p0, String p1) {
    }
    public String getName() {
        return null;
    }
    public String getId() {
        return null;
    }
}
