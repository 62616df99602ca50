package com.fenmemex.dmclient.api;

public class DimensionsConnectionException extends RuntimeException {
    public DimensionsConnectionException() {
    }
    public DimensionsConnectionException(Object p0) {
    }
}
