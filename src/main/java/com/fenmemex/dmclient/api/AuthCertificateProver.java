package com.fenmemex.dmclient.api;

public interface AuthCertificateProver {
    com.fenmemex.dmclient.api.AuthCertificateProver.SignResult sign(byte[] p0);

    public interface SignResult {
        int getSignMethod();
        byte[] getBytes();
    }
}
