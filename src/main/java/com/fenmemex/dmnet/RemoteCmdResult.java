package com.fenmemex.dmnet;

public interface RemoteCmdResult {
    String getSuccess();
    void setSuccess(String p0);
    int getSignatureCode();
    boolean wasCancelled();
}
