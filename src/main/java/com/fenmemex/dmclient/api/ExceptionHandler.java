/*
 * Converts exceptions from the Dimensions libraries into this API's runtime exceptions; every path
 * throws, so the method never returns normally. License and login failures are recognised by the
 * exception's cause, then authorization, connection, cancellation and invalid attribute errors by
 * the exception's own type, and anything else becomes a DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.exception.AuthPointInfoFailedException;
import solsario.adm.dimensions.exception.AuthPointInfoRequiredException;
import solsario.adm.dimensions.exception.CancelMonitorIsCancelledException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimLoginException;
import solsario.adm.dimensions.session.DimLicenseException;

/**
 * ExceptionHandler handles exeption and throws runtim exceptions.
 *
 */
class ExceptionHandler {

	/**
	 * Exception handling
	 * @param e Exception
	 * @throws DimensionsRuntimeException
	 */
	public static void handleException(Exception e) throws DimensionsRuntimeException {
		
        // The cause is checked before the exception itself, so a wrapped license error becomes
        // LicenseException even when the outer exception is, say, a DimConnectionException.
        if (e.getCause() != null) {

            if (e.getCause() instanceof DimLicenseException) {
                String message = ((DimLicenseException) e.getCause()).getMessage();
                throw new LicenseException(message);
            }
            if (e.getCause() instanceof DimLoginException) {
                String message = ((DimLoginException) e.getCause()).getMessage();
                throw new LoginFailedException(message);
            }
        }

        // The two authorization exceptions keep only the message; the later cases wrap the whole
        // exception.
        if (e instanceof AuthPointInfoRequiredException) {
            throw new AuthorizationRequiredException(e.getMessage());
        }
        if (e instanceof AuthPointInfoFailedException) {
            throw new AuthorizationFailedException(e.getMessage());
        }
        if (e instanceof DimConnectionException) {
            throw new DimensionsConnectionException(e);
        }
        if (e instanceof CancelMonitorIsCancelledException) {
            throw new DimensionsCancellationException(e);
        }
        if (e instanceof DimInvalidAttributeException) {
            throw new DimensionsInvalidAttributeException(e);
        }

        // Fallback for every other exception, including ones with an unrelated cause.
        throw new DimensionsRuntimeException(e);
		
	}
}
