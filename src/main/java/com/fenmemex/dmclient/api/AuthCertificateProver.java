package com.fenmemex.dmclient.api;

/**
 * Signs the login challenge for a certificate login. The caller supplies an implementation through
 * {@link DimensionsConnectionDetails#getCertificateProver()}; DimensionsConnectionImpl adapts it to
 * the session's prover, solsario.adm.dimensions.system.AuthCertificateProver, copying each result.
 * How the private key or certificate password is kept is up to the implementation.
 */
public interface AuthCertificateProver {

	/**
	 * Signs the given challenge with the certificate's private key.
	 *
	 * @param firstChallenge
	 *            data to be signed, as sent by the server
	 * @return the signature and the method used
	 * @throws Exception
	 *             if the data cannot be signed; login then fails
	 */
	SignResult sign(byte[] firstChallenge) throws Exception;

	/**
	 * Pairs the signature method code with the signed bytes, so the server knows how to check them.
	 */
	public interface SignResult {

		/**
		 * @return one of the AUTH_SIGNATURE_METHOD_* codes of
		 *         solsario.adm.dimensions.system.AuthCertificateProver
		 */
		int getSignMethod();

		/**
		 * @return the signature
		 */
		byte[] getBytes();
	}
}
