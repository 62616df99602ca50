package com.fenmemex.dmclient.api;

public class DimensionsCancellationException extends DimensionsRuntimeException {
    public DimensionsCancellationException() {
    }
    public DimensionsCancellationException(Exception p0) {
        super(p0);
    }
}
