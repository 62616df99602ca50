package com.fenmemex.dmnet.plcd;

/**
 * Thrown when building a delta fails after its setup succeeded.
 */
public class DeltaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DeltaException(String message) {
        super(message);
    }

    public DeltaException(String message, Throwable cause) {
        super(message, cause);
    }
}
