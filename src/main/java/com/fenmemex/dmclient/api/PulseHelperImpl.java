package com.fenmemex.dmclient.api;

/**
 * Pulse services helper of one connection. It offers no operations yet; the Pulse data of a
 * project is read through the project itself (getPulseBaseUrl).
 */
class PulseHelperImpl implements PulseHelper {

    private final DimensionsConnectionImpl conn;

    public PulseHelperImpl(DimensionsConnectionImpl conn) {
        this.conn = conn;
    }
}
