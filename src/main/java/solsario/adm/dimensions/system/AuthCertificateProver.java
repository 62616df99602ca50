package solsario.adm.dimensions.system;

/**
 * Implementation of this interface is responsible for signing of predefined data
 * for DM auth certificate functionality. It's implementation specific how this data 
 * is stored and protected.
 */
public interface AuthCertificateProver {
	// signature methods
	public static final int AUTH_SIGNATURE_METHOD_NONE = 0;
	/**
	 * Codes for the method a SignResult reports through getSignMethod; NONE, value 0, means no
	 * signature method.
	 */
	public static final int AUTH_SIGNATURE_METHOD_SHA1 = 1;
	public static final int AUTH_SIGNATURE_METHOD_MD5 = 2;

	/**
	 * Implementations realizes signing of given data using specific privater key/certificate,
	 * it's implementation specific how private key/certificate and/or password is kept
	 * @param firstChallenge data to be signed, the data is predefined
	 * @return result of the signing proc, see {@link SignResult}
	 * @throws Exception if some error occurs in implementation 
	 */
	SignResult sign(byte[] firstChallenge) throws Exception;

	/**
	 * Pairs the signature method code with the signed bytes, so the receiver knows how to check
	 * them.
	 */
	public interface SignResult {

		int getSignMethod();

		byte[] getBytes();
	}

	public static class SignResultImpl implements SignResult {
		int signMethod;
		byte[] bytes;

		/**
		 * Keeps the caller's array reference, so later writes to that array show up through
		 * getBytes.
		 */
		public SignResultImpl(int signMethod, byte[] bytes) {
			super();
			this.signMethod = signMethod;
			this.bytes = bytes;
		}

		@Override
		public byte[] getBytes() {
			return bytes;
		}

		@Override
		public int getSignMethod() {
			return signMethod;
		}
	}
}
