package com.fenmemex.dmnet;

public interface CertificateProver {

    public static class SignResultImpl implements solsario.adm.dimensions.session.SignResult {
        public SignResultImpl() {
        }
        public SignResultImpl(int p0, byte[] p1) {
        }
    }
}
