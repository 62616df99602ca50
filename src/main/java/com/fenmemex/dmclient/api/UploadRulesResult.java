package com.fenmemex.dmclient.api;

public class UploadRulesResult {
    public UploadRulesResult() {
    }
    public UploadRulesResult(String p0, String p1, String p2, String p3, String p4, Object p5) {
    }
}
