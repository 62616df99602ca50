package com.fenmemex.dmnet;

import solsario.adm.dimensions.system.AuthCertificateProver;

/**
 * Signs the challenge the server sends during a certificate login, with the private key of the
 * certificate in the connection spec. The sign results are those of
 * {@link AuthCertificateProver}, so the two layers share one form of result.
 */
public interface CertificateProver {

    /**
     * @param srcdata the challenge
     * @return the signature and the method used (RPC.AUTH_SIGNATURE_METHOD_*)
     * @throws Exception when the data cannot be signed; the login then fails
     */
    SignResult sign(byte[] srcdata) throws Exception;

    /** The signature method and the signed bytes. */
    public interface SignResult extends AuthCertificateProver.SignResult {
    }

    public static class SignResultImpl extends AuthCertificateProver.SignResultImpl implements SignResult {
        public SignResultImpl(int signMethod, byte[] bytes) {
            super(signMethod, bytes);
        }
    }
}
