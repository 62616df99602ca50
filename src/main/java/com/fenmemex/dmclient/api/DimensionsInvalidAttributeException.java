package com.fenmemex.dmclient.api;

public class DimensionsInvalidAttributeException extends RuntimeException {
    public DimensionsInvalidAttributeException() {
    }
    public DimensionsInvalidAttributeException(Exception p0) {
        super(p0);
    }
}
