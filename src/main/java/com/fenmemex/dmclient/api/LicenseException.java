package com.fenmemex.dmclient.api;

public class LicenseException extends DimensionsRuntimeException {
    public LicenseException() {
    }
    public LicenseException(String p0) {
        super(p0);
    }
}
