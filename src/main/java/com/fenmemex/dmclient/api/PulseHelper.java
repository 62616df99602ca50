package com.fenmemex.dmclient.api;

/**
 * Helper for the Pulse services of a connection.
 */
public interface PulseHelper {
}
