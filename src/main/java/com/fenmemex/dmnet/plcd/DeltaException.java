package com.fenmemex.dmnet.plcd;

public class DeltaException extends RuntimeException {
    public DeltaException() {
    }
    public DeltaException(String p0) {
        super(p0);
    }
}
