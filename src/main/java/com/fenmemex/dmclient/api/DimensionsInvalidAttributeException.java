package com.fenmemex.dmclient.api;

public class DimensionsInvalidAttributeException extends DimensionsRuntimeException {
    public DimensionsInvalidAttributeException() {
    }
    public DimensionsInvalidAttributeException(Exception p0) {
        super(p0);
    }
}
