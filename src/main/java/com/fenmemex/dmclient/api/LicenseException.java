package com.fenmemex.dmclient.api;

/**
 * Thrown when logging in gets no licence, or a licence of a type that was not asked for.
 * ExceptionHandler raises it when the cause of a failure is a DimLicenseException.
 */
public class LicenseException extends DimensionsRuntimeException {

	/**
	 * Constructs a LicenseException with the licence failure's message.
	 *
	 * @param msg the detail message
	 */
	public LicenseException(String msg) {
		super(msg);
	}
}
