package com.fenmemex.dmclient.api;

public class DimensionsConnectionException extends DimensionsRuntimeException {
    public DimensionsConnectionException() {
    }
    public DimensionsConnectionException(Object p0) {
    }
}
