package com.fenmemex.dmclient.objects;

public class SdaPipeline {
    public SdaPipeline() {
    }
    public SdaPipeline(String p0, String p1, String p2) {
    }
}
