/*
 * handleException always throws, and the type it throws depends on the failure. A login or licence
 * failure carried as the cause of a plain AdmException becomes LoginFailedException or
 * LicenseException with that message. A connection failure becomes DimensionsConnectionException
 * and keeps the failure itself as cause. Any other failure becomes exactly
 * DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ConnectException;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.exception.DimLoginException;
import solsario.adm.dimensions.session.DimLicenseException;
import solsario.adm.exception.AdmException;

class ExceptionHandlerTest {

    @Test
    void licenceFailureWrappedByTheLoginBecomesLicenseException() {
        // The outer exception is a plain AdmException, as in the last test, so only its cause can
        // lead the handler to LicenseException instead of the plain runtime exception.
        LicenseException e = assertThrows(LicenseException.class,
                () -> ExceptionHandler.handleException(new AdmException(new DimLicenseException("No license was returned."))));
        assertEquals("No license was returned.", e.getMessage());
    }

    @Test
    void loginFailureWrappedByTheLoginBecomesLoginFailedException() {
        LoginFailedException e = assertThrows(LoginFailedException.class,
                () -> ExceptionHandler.handleException(new AdmException(new DimLoginException("Invalid database name or database connection string format."))));
        assertEquals("Invalid database name or database connection string format.", e.getMessage());
    }

    @Test
    void connectionFailureBecomesDimensionsConnectionExceptionKeepingTheCause() {
        DimConnectionException failure = new DimConnectionException(new ConnectException("Connection refused"));
        // Here the failure is passed unwrapped, and the very same object must come back as the
        // cause.
        DimensionsConnectionException e = assertThrows(DimensionsConnectionException.class,
                () -> ExceptionHandler.handleException(failure));
        assertSame(failure, e.getCause());
    }

    @Test
    void anyOtherFailureBecomesPlainDimensionsRuntimeException() {
        DimensionsRuntimeException e = assertThrows(DimensionsRuntimeException.class,
                () -> ExceptionHandler.handleException(new AdmException("Unknown command")));
        // The exact class is compared because assertThrows alone would also pass for a subclass.
        assertEquals(DimensionsRuntimeException.class, e.getClass());
        assertEquals("Unknown command", e.getMessage());
    }
}
