package com.fenmemex.dmclient.api;

/**
 * Command helper of one connection for the work-area commands. It offers no operations yet.
 */
public class UWPCmdHelper {

    private final DimensionsConnectionImpl conn;

    UWPCmdHelper(DimensionsConnectionImpl conn) {
        this.conn = conn;
    }
}
