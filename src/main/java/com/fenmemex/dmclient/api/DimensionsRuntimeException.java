package com.fenmemex.dmclient.api;

/**
 * The <code>DimensionsRuntimeException</code> class provides the base exception class for all errors that occur with Dimensions connections and objects.
 *
 * @see DimensionsConnection
 * @see DimensionsObject
 *
 */
public class DimensionsRuntimeException extends RuntimeException {

    /**
     * This class keeps its own cause field and overrides getCause and initCause to use it instead
     * of Throwable's.
     */
    private Throwable cause = null;

    /**
     * Constructs a DimensionsRuntimeException with no detail message.
     *
     */
    public DimensionsRuntimeException() {
        super();
    }

    public DimensionsRuntimeException(Throwable cause) {
    	// cause must not be null, because its message is read first.
    	super(cause.getMessage());
    	initCause(cause);
    }

    /**
     * Constructs a DimensionsRuntimeException with the specified detail message.
     *
     * @param msg the detail message
     */
    public DimensionsRuntimeException(String msg) {
        super(msg);
    }

    public DimensionsRuntimeException(String message, Throwable cause) {
    	super(message);
    	initCause(cause);
    }

	@Override
	public Throwable getCause() {
		return this.cause;
	}

	@Override
	public Throwable initCause(Throwable cause) {
        // A cause can be set only once: a second call throws IllegalStateException, and the
        // exception itself as its own cause throws IllegalArgumentException.
        if (cause == this)
            throw new IllegalArgumentException();
        if (this.cause != null)
            throw new IllegalStateException();
        this.cause = cause;
        return this;
	}

}
