/*
 * Checked exception that keeps its own cause field and accepts a cause only once, never itself.
 */
package com.fenmemex.dmclient.api;

public class DimensionsException extends Exception {
    
    /**
     * getCause reads this field rather than the one held by Throwable.
     */
    private Throwable cause = null;
    
    /**
     * Constructs new <code>DimensionsException</code> instance with no detail message.
     */
    public DimensionsException() {
    }
    
    public DimensionsException(final Throwable cause) {
        this.initCause(cause);
    }
    public DimensionsException(final String message) {
        super(message);
    }
    
    public DimensionsException(final String message, final Throwable cause) {
        super(message);
        this.initCause(cause);
    }
    @Override
    public Throwable getCause() {
        return cause;
    }
    
    /**
     * Passing this throws IllegalArgumentException, and a second non-null cause throws
     * IllegalStateException. Constructors that take a cause use this method, so a later initCause
     * on those instances throws.
     */
    @Override
    public Throwable initCause(final Throwable _cause) {
        if (_cause == this)
            throw new IllegalArgumentException();
        if (cause != null)
            throw new IllegalStateException();
        cause = _cause;
        return this;
    }    
}
