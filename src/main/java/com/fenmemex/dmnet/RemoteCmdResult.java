package com.fenmemex.dmnet;

/**
 * The result of a remote command run on the server: its success text, signature code and whether it
 * was cancelled.
 */
public interface RemoteCmdResult
{
    String getSuccess();
    void setSuccess(String success);
    int getSignatureCode();
    boolean wasCancelled();
}
