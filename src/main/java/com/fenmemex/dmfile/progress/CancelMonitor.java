package com.fenmemex.dmfile.progress;

/**
 * Lets a long operation learn that its caller asked to stop it.
 */
public interface CancelMonitor {

    /** Whether the operation should stop now. */
    boolean isCancelled();
}
